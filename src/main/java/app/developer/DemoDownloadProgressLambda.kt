/*
 * Reducer that replaces the demo state's download progress with a notification snapshot built from
 * the given byte counts, narrowed to Int, and the icon.
 */
package app.developer

import android.graphics.Bitmap
import com.meta.box.ui.developer.viewmodel.DemoState

/**
 * 下载中
 *
 */
class DemoDownloadProgressLambda(private val downloaded: Long, private val total: Long, private val icon: Bitmap): (DemoState) -> DemoState {
    override fun invoke(state: DemoState): DemoState {
        return state.copy(downloadingProgress = DownloadNotifyState(title = "随便一个title", content = "正在下载咯", completeSize = downloaded.toInt(),
            totalSize = total.toInt(),
            icon = icon))
    }
}
