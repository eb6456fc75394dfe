/*
 * Fetches the user's real-name detail and posts it to realNameAutoInfoLiveData, but only when a
 * logged-in request succeeds with data.
 */
package realname

import com.meta.box.data.model.realname.RealNameAutoInfo

internal class RealNameDetailFetcher(
    private val viewModel: RealNameViewModel,
) {
    suspend fun fetch() {
        // Logged-out users trigger no request at all.
        if (!viewModel.isLoggedIn()) return
        val result = viewModel.repository.realNameDetail()
        if (result.isSuccess && result.data != null) {
            viewModel.realNameAutoInfoLiveData.postValue(result.data as RealNameAutoInfo?)
        }
    }
}
