/*
 * Turns the header's collapse offset into title bar styling. The scrolled share of
 * totalScrollRange is stored in fragment.lastBackgroundColor and used two ways: as alpha for the
 * toolbar background, title, icon and divider, and as a white-to-black blend for the icon tints.
 * Each callback also forwards the raw offset to the current tab and switches tabChangeCallback
 * between flushAndKeep and refreshAll. It then sets the status bar mode and the tab container
 * background.
 */
package app.prirenix.main

import android.animation.ArgbEvaluator
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.meta.box.R
import com.meta.box.ui.community.main.PrireNixMainFragment
import logging.Logger2
import kotlin.math.absoluteValue

/**
 * AppBar 滚动监听
 *
 * 根据 AppBarLayout 的偏移量调整顶部标题栏背景和图标颜色。
 */
class AppBarOffsetListener(
    private val fragment: PrireNixMainFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        fragment.getCurrentTabFragment()?.setListState(verticalOffset)

        // 滚动距离 >= 滑动总距离表示已经完全折叠
        if (verticalOffset.absoluteValue >= appBarLayout.totalScrollRange) {
            fragment.tabChangeCallback.flushAndKeep()
            fragment.isFirstLoad = false
        } else {
            // isFirstLoad acts as a latch: full collapse sets it false, so refreshAll runs only on
            // the first callback after leaving the collapsed state, not on every scroll step.
            if (!fragment.isFirstLoad) {
                fragment.tabChangeCallback.refreshAll()
            }
            fragment.isFirstLoad = true
            Logger2.i("appBarOffsetListener 出现")
        }

        when {
            (verticalOffset.absoluteValue == 0) -> {
                // 回到顶部
                fragment.lastBackgroundColor = 0f
                fragment.setStatusBarDark(false)
            }

            // Offset 0 is taken by the first branch, so this covers a partial scroll; for example,
            // offset -150 with a range of 300 gives 150 / 300 = 0.5.
            verticalOffset.absoluteValue in 0 until appBarLayout.totalScrollRange -> {
                // 滑动中，按比例计算透明度
                fragment.lastBackgroundColor = verticalOffset.absoluteValue.toFloat() / appBarLayout.totalScrollRange
                fragment.binding.tabLayoutContainer.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_white_top_corner_16)
            }

            verticalOffset.absoluteValue >= appBarLayout.totalScrollRange -> {
                // 滑动到最底部
                fragment.lastBackgroundColor = 1f
                fragment.setStatusBarDark(true)
                fragment.binding.tabLayoutContainer.background = ContextCompat.getDrawable(fragment.requireContext(), R.color.white)
            }

            else -> {
                fragment.lastBackgroundColor = 0f
            }
        }

        // 更新标题栏背景透明度
        fragment.binding.bgToolbar.alpha = fragment.lastBackgroundColor
        fragment.binding.tvTitleName.alpha = fragment.lastBackgroundColor
        fragment.binding.ivTitleIcon.alpha = fragment.lastBackgroundColor
        fragment.binding.toolbarDivider.alpha = fragment.lastBackgroundColor

        // 计算从白色到黑色的渐变颜色（用于返回按钮和分享按钮），失败时使用白色
        val evaluator = ArgbEvaluator()
        // The fraction stays between 0 and 1 in every branch, so 0 gives white, 1 gives black and
        // 0.5 gives a mid grey.
        val color = runCatching {
            evaluator.evaluate(fragment.lastBackgroundColor, Color.WHITE, Color.BLACK) as Int
        }.getOrElse { Color.WHITE }

        // 更新返回按钮和分享按钮颜色
        fragment.binding.ivBack.imageTintList = ColorStateList.valueOf(color)
        fragment.binding.ivMore.imageTintList = ColorStateList.valueOf(color)

        // 更新关注按钮颜色
        fragment.binding.ivAttention.imageTintList = if (fragment.viewModel.mainResult.value?.prireNix?.follow == true) {
            null
        } else {
            ColorStateList.valueOf(color)
        }
    }
}
