package app.callback

import com.meta.box.ui.view.captcha.WordImageView

/**
 * Runs after layout: a captcha image wider than the view is shrunk to the view's width, keeping its
 * width-to-height ratio scale.
 */
class DotPositionRunnable(private val view: WordImageView, private val scale: Float) : Runnable {
    override fun run() {
        val cover = view.binding.ivWordCover
        val lp = cover.layoutParams ?: return
        val maxWidth = view.width - view.paddingLeft - view.paddingRight
        if (maxWidth > 0 && scale > 0f && lp.width > maxWidth) {
            lp.width = maxWidth
            lp.height = (maxWidth / scale).toInt()
            cover.layoutParams = lp
        }
    }
}
