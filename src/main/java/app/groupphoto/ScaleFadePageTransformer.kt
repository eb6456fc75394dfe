/*
 * Lays out ViewPager2 pages as a vertical card stack. The current and earlier pages sit flat on
 * top. The next two pages are pulled up behind it, shrunk, with their overlay shown. Pages further
 * away are reset and placed below.
 */
package app.groupphoto

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import logging.Logger2
import com.meta.box.R
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import kotlin.math.abs

class ScaleFadePageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        Logger2.instance.debug("transformPage %s", position)

        val alphaView = page.findViewById<View>(R.id.view_alpha)
        alphaView.gone(true)

        //设置正确的Z顺序，这样你就可以看到所有的卡片堆叠
        page.setElevation(-abs(position))

        // The scale drops by 0.1 per page of offset: 0.9 at position 1 and 0.8 at position 2.
        val scale = 1.0f + scaleDirection * position * 0.1f
        when {
            position <= 0f -> {
                page.translationY = 0f
                page.setTranslationZ(1f)
                page.scaleX = 1f
                page.scaleY = 1f
                Logger2.instance.debug("transformPage 1f")
            }

            position <= 2f -> {
                // At position 1 the page moves up by 103% of its height, which puts it in the
                // current card's slot behind that card.
                page.translationY = -(page.height * 1.03f) * position
                page.setTranslationZ(0f)
                page.scaleX = scale
                page.scaleY = scale
                alphaView.setVisibilityAnimatedPartial()
                Logger2.instance.debug("transformPage 0f")
            }

            else -> {
                page.translationY = 0f
                page.setTranslationZ(-1f)
                page.scaleX = 1f
                page.scaleY = 1f
                Logger2.instance.debug("transformPage -1f")
            }
        }
    }

    companion object {
        private const val scaleDirection = -1
    }
}
