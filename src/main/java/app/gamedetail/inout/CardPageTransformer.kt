/*
 * Gives each ViewPager2 page a card look as it scrolls. transformPage repaints the page background
 * through applyCardBackground. It then sets pivot, scale, vertical translation, Z and alpha from
 * the page's position: 0 is the selected page, negative values lie before it and positive values
 * after it. Pages after the next one are pulled up so they stack behind nearer ones, and pages
 * past the pager's offscreen limit are hidden.
 */
package app.gamedetail.inout

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * 卡片 ViewPager 变换规则
 */
class CardPageTransformer(private val viewPager: ViewPager2) : ViewPager2.PageTransformer {

    /**
     * Read once at construction, so a later change to the pager's offscreenPageLimit does not
     * reach the alpha rule below.
     */
    private val offscreenLimit = viewPager.offscreenPageLimit

    private var cornerRadius = 40f

    var pageMargin = 0

    override fun transformPage(page: View, position: Float) {
        val pageWidth = viewPager.width
        val pageHeight = viewPager.height

        page.pivotX = pageWidth * 0.5f
        // Only a page sitting exactly at position 0 gets square top corners, rounded bottom
        // corners and no border; every other position, including mid-swipe, gets four rounded
        // corners and a stroke.
        if (position == 0.0f) {
            applyCardBackground(
                view = page,
                cornerRadius = floatArrayOf(0f, 0f, cornerRadius, cornerRadius),
            )
        } else {
            applyCardBackground(
                view = page,
                cornerRadius = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                isBorder = true,
            )
        }
        // 左右缩放
        when {
            position <= 0f -> {
                val factor = (1 + position).coerceAtLeast(1f)
                page.scaleX = factor
                page.scaleY = factor
                page.pivotY = (2 - factor) * pageHeight * 1.2f
            }

            position <= 1f -> {
                page.pivotY = 0f
                val factor = (1 - position + 1).coerceAtMost(1f)
                page.scaleX = factor
                page.scaleY = factor
            }

            position > 1f -> {
                page.pivotY = 0f
                val factor = 1f
                page.scaleX = factor
                page.scaleY = factor
            }
        }
        // 滚动时内容上移
        when {
            position < -1f -> {
                page.translationZ = position
                page.translationY = 0f
            }

            position <= 0f -> {
                page.translationZ = position
                // Pages before the current one move down as they leave: with a 1000 px pager,
                // position -0.5 gives 0.05 × 0.5 × 3 × 1000 = 75 px.
                page.translationY = -pageHeight * 0.05f * position * 3
            }

            position <= 1 -> {
                page.translationZ = position
                // The following page rises slightly as it approaches: position 0.5 with a 1000 px
                // pager gives -25 px.
                page.translationY = -pageHeight * 0.05f * position
            }

            else -> {
                page.translationZ = -position
                // Pages further right are lifted by about one page height per step plus a small
                // offset, e.g. position 2 with height 1000 gives -(1010 + 50) = -1060 px, and
                // their negative Z keeps them under nearer pages.
                page.translationY = -(pageHeight * 1.01f * (position - 1) + 0.05f * pageHeight)
            }
        }
        // 透明度
        page.alpha = when {
            position <= 0f -> {
                val alpha = if (position > 0.7f) 0.7f else position
                // Pages on the left fade as 1 + position, so -0.25 gives 0.75.
                1 + alpha
            }

            position > offscreenLimit -> 0f

            else -> 1f
        }
    }

    companion object {

        fun applyCardBackground(
            view: View,
            cornerRadius: FloatArray,
            isBorder: Boolean = false,
        ) {
            // Reuses the view's existing GradientDrawable when it has one; any exception while
            // styling falls back to a new, unstyled GradientDrawable.
            view.background = kotlin.runCatching {
                val gradientDrawable =
                    view.background as? GradientDrawable ?: GradientDrawable()
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                if (isBorder) {
                    gradientDrawable.setStroke(5, Color.parseColor("#05000000"))
                } else {
                    gradientDrawable.setStroke(0, 0)
                }
                gradientDrawable.setColor(Color.WHITE)
                // The four values are the top-left, top-right, bottom-right and bottom-left radii,
                // each doubled into the x/y pairs that cornerRadii expects; any other array size
                // leaves the radii as they were.
                if (cornerRadius.size == 4) {
                    gradientDrawable.cornerRadii = floatArrayOf(
                        cornerRadius[0],
                        cornerRadius[0],
                        cornerRadius[1],
                        cornerRadius[1],
                        cornerRadius[2],
                        cornerRadius[2],
                        cornerRadius[3],
                        cornerRadius[3],
                    )
                }
                gradientDrawable
            }.getOrDefault(GradientDrawable())
        }
    }
}
