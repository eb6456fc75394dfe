/*
 * Click handler that dismisses the host pay page, whatever view was clicked.
 */
package com.meta.box.ui.fennovio

import android.view.View

class DialogCloseClick(private val host: MainPayPage) : (View) -> Unit {

    override fun invoke(view: View) {
        host.dismiss()
    }
}
