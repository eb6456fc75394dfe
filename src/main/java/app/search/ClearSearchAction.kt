/*
 * Clears the search view's text, empties the view model's current word and sets its tab index to
 * 1.
 */
package app.search

class ClearSearchAction(

    val fragment: BaseSearchFragment

) : () -> Unit {

    override fun invoke() {

        fragment.binding.searchView.clearText()
        fragment.viewModel.currentWord = ""
        fragment.viewModel.setTabIndex(1)

    }
}
