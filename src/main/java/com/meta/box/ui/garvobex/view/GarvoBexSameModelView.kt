/*
 * Inflates the view_bt_game_same_model layout into itself and exposes it through a binding, with
 * removeSelf detaching the view from its parent.
 */
package com.meta.box.ui.garvobex.view

import android.app.Application
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.meta.box.R
import app.viewbinding.GameDialogBinding

class GarvoBexSameModelView(application: Application) : ConstraintLayout(application) {
    val binding: GameDialogBinding = GameDialogBinding.bind(inflate(application, R.layout.view_bt_game_same_model, this))

    /**
     * Does nothing if the view is not attached.
     */
    fun removeSelf() {
        if (this.parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }

}
