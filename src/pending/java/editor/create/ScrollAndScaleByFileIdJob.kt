/*
 * Finds the creation whose draft file id matches, scrolls the list to it, and pulses its root view
 * to 0.85 scale and back over 400 ms. It suspends, so it must run inside a coroutine.
 */
package editor.create

import com.meta.box.R
import kotlinx.coroutines.delay
import timber.log.Timber

class ScrollAndScaleByFileIdJob(
    private val fragment: EditorCreateV2MineFragment,
    private val fileId: String,
) {

    suspend fun run() {
        val position =
            fragment.creationAdapter.items.indexOfFirst { it.draftInfo?.jsonConfig?.fileId == fileId } + if (fragment.creationAdapter.hasHeader()) 1 else 0
        // 缩放动画
        val logger = Timber.Forest
        logger.i("触发动画: position: $position")
        // A missing id gives -1 plus the header offset, which is below the first item slot, so
        // nothing happens. With a header, a match at index 2 becomes position 3.
        if (position < if (fragment.creationAdapter.hasHeader()) 1 else 0) {
            return
        }
        delay(50L)
        fragment.binding.recyclerView.scrollToPosition(position)
        delay(50L)
        // The view is looked up only after the scroll and pause; if it is not laid out yet, no
        // animation runs.
        fragment.creationAdapter.findItemView(position, R.id.cl_root)?.let { view ->
            view.animate().scaleX(0.85f).scaleY(0.85f).setDuration(200).start()
            delay(200L)
            view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start()
        }
    }
}
