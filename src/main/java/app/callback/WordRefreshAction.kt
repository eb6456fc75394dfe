package app.callback

import android.view.View
import com.meta.box.ui.view.captcha.WordCaptchaLayout

/**
 * Asks for a new word captcha; does nothing while the layout has no callback attached.
 */
class WordRefreshAction(private val layout: WordCaptchaLayout) : Function1<View, Unit> {
    override fun invoke(view: View) {
        layout.callback?.onRefresh()
    }
}
