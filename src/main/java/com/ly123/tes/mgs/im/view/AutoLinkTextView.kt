package com.ly123.tes.mgs.im.view

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The text of a chat message; applyAutoLink turns the web addresses, e-mail addresses and phone
 * numbers in its current text into links.
 */
class AutoLinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun applyAutoLink() {
        Linkify.addLinks(this, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
    }
}
