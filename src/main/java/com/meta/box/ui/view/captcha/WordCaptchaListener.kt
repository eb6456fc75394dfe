/*
 * Forwards the encoded tap points to the layout's callback, if one is set.
 */
package com.meta.box.ui.view.captcha

class WordCaptchaListener(val layout: WordCaptchaLayout) : WordImageView.WordListener {
    override fun onWordsEntered(cryptedStr: String) {
        layout.callback?.onMessage(cryptedStr)
    }
}
