/*
 * Invoking it shows a plain Toast that uses the given custom view and gravity, with zero offsets.
 */
package app.util6

import android.view.View
import android.widget.Toast

class ToastViewAction(
    private val view: View,
    private val gravity: Int
) : () -> Unit {

    override fun invoke() {
        Toast(ToastUtil2.app).apply {
            // The this@ labels select the constructor values over Toast's own view and gravity
            // properties, which are in scope inside apply.
            setView(this@ToastViewAction.view)
            setGravity(this@ToastViewAction.gravity, 0, 0)
        }.show()
    }
}
