/*
 * When invoked, sets the view model's firstLoad flag to true.
 */
package app.search

class EnableSearchAction(

    val fragment: BaseSearchFragment

) : () -> Unit {

    override fun invoke() {

        fragment.viewModel.firstLoad = true
    }
}
