/*
 * Invoking it shows string resource resId as a short, screen-centred toast; it does not switch
 * threads itself.
 */
package app.util6

import android.view.Gravity
import android.widget.Toast
import toast.SafeToast

class CenteredToastAction(private val resId: Int) : () -> Unit {
    override fun invoke() {
        SafeToast.makeTextRes(ToastUtil2.app, resId, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }
}
