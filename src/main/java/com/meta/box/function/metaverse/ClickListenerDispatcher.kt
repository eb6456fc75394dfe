package com.meta.box.function.metaverse

import android.view.View

/**
 * Click listener chosen by [type]. Type 1 is set on the background of a cover (the archived
 * page's limit cover): it only takes the click, so the page under the cover cannot be clicked.
 */
class ClickListenerDispatcher(@JvmField val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        Unit
    }
}
