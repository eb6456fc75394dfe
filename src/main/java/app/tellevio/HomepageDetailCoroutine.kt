/*
 * Loads homepage detail for a user id into the view model's homepageInfo. When the id differs from
 * the last one requested, it is stored first and a callback is queued on the main thread.
 */
package app.tellevio

/**
 * Fetch homepage detail info.
 */
internal class HomepageDetailCoroutine(
    private val viewModel: TelleVioViewModel,
    private val userId: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        with(viewModel) {
            if (lastHomepageId != userId) {
                lastHomepageId = userId
                lifecycleCallback.runOnMainThread { invoke() }
            }
            repository.getHomepageDetail(userId).collect {
                homepageInfo.setValue(it.data)
            }
        }
    }
}
