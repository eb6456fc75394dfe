package app.home.game

import com.meta.box.util.extension.gone

/**
 * 负责处理加载状态观察，控制 loading 显示/隐藏
 */
internal class LoadingVisibilityObserver(
    private val fragment: HomeTabGameFragment
) : (Boolean) -> Unit {

    override fun invoke(showLoading: Boolean) {
        // Only true starts the loading animation. False only hides the same view.
        if (showLoading) {
            fragment.binding.loadingView.showLoading(true)
        } else {
            fragment.binding.loadingView.gone(true)
        }
    }
}
