/*
 * Builds the select dialog's view binding on demand by inflating its layout with the fragment's
 * inflater and binding the resulting root view.
 */
package com.meta.box.ui.developer

import androidx.fragment.app.Fragment
import com.meta.box.R
import app.viewbinding.DialogDeveloperSelectBinding

class DeveloperSelectBindingFactory(private val fragment: Fragment) : () -> DialogDeveloperSelectBinding {

    override fun invoke(): DialogDeveloperSelectBinding {
        val layoutInflater = fragment.layoutInflater
        // A null parent with attachToRoot false gives a detached root view that the dialog
        // attaches itself.
        return DialogDeveloperSelectBinding.bind(layoutInflater.inflate(R.layout.dialog_developer_select, null, false))
    }
}
