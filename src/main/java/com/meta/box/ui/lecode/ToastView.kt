/*
 * A frame view on the application context that inflates a toast layout and shows a given message
 * in its text view.
 */
package com.meta.box.ui.lecode

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import com.meta.box.R

class ToastView(application: Application) : FrameLayout(application) {
    init {
        inflate(application, R.layout.view_toast_layout, this)
    }

    fun setData(message: String) {
        findViewById<TextView>(R.id.tv_message).text = message
    }
}
