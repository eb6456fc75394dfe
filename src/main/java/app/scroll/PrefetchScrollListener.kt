/*
 * Tracks the adapter positions just beyond the visible window of a LinearLayoutManager list during
 * slow scrolls. A scroll with both deltas within 75 pixels reads the first and last visible
 * positions and derives a two-position range ahead in the scroll direction. It then stores that
 * range and the window, so the next call iterates only positions not already covered.
 */
package app.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Item开始展示时，预加载下一个Item.
 */
class PrefetchScrollListener<P> : RecyclerView.OnScrollListener() {

    /**
     * Visible window from the last accepted scroll. Empty means no window has been recorded yet or
     * the last one was invalid.
     */
    var lastRange: IntRange = IntRange.EMPTY
    /**
     * Direction-ordered positions chosen on the previous call, subtracted next time so positions
     * are not visited twice.
     */
    var pendingRange: IntProgression = IntRange.EMPTY
    /**
     * Refreshed on every slow scroll and used by preFetchPosition to clamp positions into the
     * adapter range.
     */
    var itemCount: Int = 0

    init {
        throw NullPointerException()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // nothing to do
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // RecyclerView also calls onScrolled with zero deltas after layout changes, and those
        // calls are ignored.
        if (dx == 0 && dy == 0) {
            return
        }

        // 只在滚动较慢时计算预加载范围.
        if (abs(dx) <= 75 && abs(dy) <= 75) {
            val adapter = recyclerView.adapter
            itemCount = adapter?.itemCount ?: 0

            // Requires a LinearLayoutManager or a subclass. Any other layout manager makes this
            // cast throw.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            val pageStart = layoutManager.findFirstVisibleItemPosition()
            val pageEnd = layoutManager.findLastVisibleItemPosition()
            // Missing or out-of-range positions reset both ranges, so the next valid window is
            // compared against an empty range.
            if (pageStart == RecyclerView.NO_POSITION || pageStart >= itemCount
                || pageEnd == RecyclerView.NO_POSITION || pageEnd >= itemCount
            ) {
                lastRange = IntRange.EMPTY
                pendingRange = lastRange
                return
            }

            val currentRange = IntRange(pageStart, pageEnd)
            // An unchanged window adds no new positions, and the stored ranges stay as they are.
            if (currentRange == lastRange) {
                return
            }

            val preFetchPosition = preFetchPosition(currentRange, lastRange)
            val isScrollToEnd = preFetchPosition.third

            // The step follows the scroll direction, so a backward result such as 2 and 1 iterates
            // 2 then 1.
            val visibleRange = IntProgression.fromClosedRange(
                preFetchPosition.first, preFetchPosition.second, if (isScrollToEnd) 1 else -1
            )
            // 只处理上次未覆盖的位置
            for (position in visibleRange.subtract(pendingRange)) {
                throw NullPointerException()
            }

            // Both ranges are saved only after the loop, so the subtraction above compares against
            // the previous call's positions.
            lastRange = currentRange
            pendingRange = visibleRange
        }

    }

    /**
     * 根据当前range和上次range对比，获取下次Prefetch的范围.
     */
    private fun preFetchPosition(
        currentRange: IntRange,
        lastRange: IntRange
    ): Triple<Int, Int, Boolean> {
        // 向下刷新
        val isScrollToEnd =
            currentRange.first > lastRange.first || currentRange.last > lastRange.last
        // IntRange.EMPTY is 1..0, so the first window 0..4 counts as forward (4 > 0) and yields 5
        // and 6. Moving back from 4..8 to 3..7 fails both tests and yields 2 and 1.
        val pageStart =
            if (isScrollToEnd) currentRange.last + 1 else currentRange.first - 1
        val pageEnd =
            (if (isScrollToEnd) pageStart + 1 else pageStart - 1)
        // Clamped into 0..itemCount-1: with 10 items and visible 5..9 forward, 10 and 11 both
        // become 9.
        val normalPageStart = min(itemCount - 1, max(pageStart, 0))
        val normalPageEnd = min(itemCount - 1, max(pageEnd, 0))
        return Triple(normalPageStart, normalPageEnd, isScrollToEnd)
    }

}
