/*
 * Inflates dialog_real_name_game with the fragment's layoutInflater and no parent, then wraps it
 * in RealNameAuthBinding2 when the binding property asks for it.
 */
package com.meta.box.ui.realname

import androidx.fragment.app.Fragment
import com.meta.box.R
import app.viewbinding.RealNameAuthBinding2

class BindingInflater(
    private val fragment: Fragment,
) : Function0<RealNameAuthBinding2> {
    override fun invoke(): RealNameAuthBinding2 {
        return RealNameAuthBinding2.bind(
            fragment.layoutInflater.inflate(R.layout.dialog_real_name_game, null, false)
        )
    }
}
