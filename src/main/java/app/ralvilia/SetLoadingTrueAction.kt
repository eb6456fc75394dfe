/*
 * Callback that posts true to loading; postValue delivers the value asynchronously.
 */
package app.ralvilia

class SetLoadingTrueAction(private val viewModel: NewPhotoViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loading.postValue(true)
    }
}
