/*
 * Writes the loaded report text to the config's cache file off the main thread, then shows a toast
 * for success or failure.
 */
package app.fileinfo2

import android.widget.Toast
import app.fileinfo.AppFileInfo
import com.meta.file.core.ui.AppFileInfoActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 文件保存
 */
class ShareFileTask(
    private val state: AsyncState.Success<AppFileInfo>,
    private val activity: AppFileInfoActivity,
    private val viewModel: AppFileInfoViewModel
) {


    suspend fun run() {
        val file = withContext(Dispatchers.IO) {
            ShareFileCopyTask(viewModel, state.data).run()
        }
        // A null result means the write threw; the exists check also covers a returned file that
        // is not on disk.
        if (file != null && file.exists()) {
            Toast.makeText(activity, "Save file success", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, "Please try again later", Toast.LENGTH_SHORT).show()
        }
    }

    class ShareFileCopyTask(
        private val viewModel: AppFileInfoViewModel,
        private val appFileInfo: AppFileInfo
    ) {

        /**
         * Any Throwable while building or writing the report is swallowed and returned as null, so
         * the outer run decides which toast to show.
         */
        fun run(): File? {
            return try {
                viewModel.run {
                    val config = repository.config
                    val save = config.appCacheFile
                    val text = appFileInfo.toReportString(config.scanned, squezze = false)
                    save.writeText(text)
                    save
                }
            } catch (ignore: Throwable) {
                null
            }
        }

    }


}
