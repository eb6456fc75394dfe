/*
 * Loads the real-name detail once and passes its data, which may be null, to the callback on the
 * main dispatcher.
 */
package realname

import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.ui.realname.RealNameViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RealNameDetailFetch(
    private val viewModel: RealNameViewModel,
    private val callback: (RealNameAutoInfo?) -> Unit,
) {

    suspend fun fetch() {
        // This call runs on the caller's dispatcher, and only the callback moves to Main.
        val result = viewModel.metaRepository.realNameDetail()
        withContext(Dispatchers.Main) {
            callback.invoke(result.data)
        }
    }
}
