/*
 * Asks the fragment's view model for data, passing true, whenever invoked.
 */
package app.choice

class ReloadRequester(private val fragment: SubscribeTabFragment) : Function0<Unit> {

    override fun invoke() {
        this.fragment.viewModel.requestData(true)
    }
}
