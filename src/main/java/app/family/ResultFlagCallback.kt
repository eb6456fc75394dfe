/*
 * Callback that posts true to the view model's loading LiveData. postValue lets it run off the
 * main thread.
 */
package app.family

class ResultFlagCallback(private val viewModel: MyFamilyMatchViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadingLiveData.postValue(true)
    }
}
