package app.callback

import android.view.View
import com.meta.box.ui.view.captcha.WordCaptchaLayout

/**
 * Closes the word captcha; does nothing while the layout has no callback attached.
 */
class WordDeleteAction(private val layout: WordCaptchaLayout) : Function1<View, Unit> {
    override fun invoke(view: View) {
        layout.callback?.onStart2()
    }
}
