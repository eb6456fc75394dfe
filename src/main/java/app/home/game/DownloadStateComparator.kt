/*
 * Returns true only when both states are Downloading and their progress values are less than 0.01
 * apart: 0.503 vs 0.51 gives true, 0.50 vs 0.52 gives false, and every other pair gives false.
 */
package app.home.game

import com.meta.box.data.model.game.UIState
import kotlin.math.abs

/**
 * 负责处理下载状态变化的比较逻辑，只在进度变化超过阈值时才更新UI
 */
internal object DownloadStateComparator : (UIState, UIState) -> Boolean {

    override fun invoke(oldState: UIState, newState: UIState): Boolean {
        // 如果都是下载状态，检查进度变化是否超过1%
        if (oldState is UIState.Downloading && newState is UIState.Downloading) {
            return abs(oldState.progress - newState.progress) < 0.01
        }
        
        // 其他状态类型，总是需要更新
        return false
    }
}
