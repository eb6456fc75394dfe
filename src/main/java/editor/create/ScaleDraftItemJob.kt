/*
 * Finds the draft whose config fileId matches, scrolls the list to it, and pulses the item by
 * scaling it down and back. ScaleDraftItemJob wraps this so it can be started as a coroutine job.
 */
package editor.create

import com.meta.box.R
import com.meta.box.ui.editor.create.EditorCreateFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.Logger2

/**
 * 滚动到 fileId 对应的草稿位置，并对该条目播放缩放动画
 */
internal suspend fun EditorCreateFragment.scaleDraftItem(fileId: String) {
    val adapter = creationAdapter
    val pos = adapter.data.indexOfFirst {
        it.draftInfo?.jsonConfig?.fileId == fileId
    }

    // Adapter positions include one extra slot when a header is present, so the data index is
    // shifted by it.
    val headerOffset = if (adapter.hasHeaderLayout()) 1 else 0
    val position = pos + headerOffset
    Logger2.instance.i("触发动画: position: $position")
    // With no match, indexOfFirst gives -1, so the position falls below the offset (for example -1
    // + 1 = 0 < 1) and nothing happens.
    if (position < headerOffset) return

    delay(50)
    binding.recyclerView.run {
        smoothScrollToPosition(position)

        // This pause lets the scroll start before the item view is looked up. If that view is
        // null, the animation is skipped.
        delay(50)
        adapter.getViewByPosition(position, R.id.clRoot)?.run {
            animate().scaleX(0.85f).scaleY(0.85f).setDuration(200).start()
            // Waits out the 200 ms shrink before scaling back to full size.
            delay(200L)
            animate().scaleX(1f).scaleY(1f).setDuration(200).start()
        }
    }
}

/**
 * The job EditorLoadStateHandler starts once a refresh has shown the draft list: it scales the
 * draft with fileId into view.
 */
class ScaleDraftItemJob(
    private val fragment: EditorCreateFragment,
    private val fileId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.scaleDraftItem(fileId)
    }
}
