/*
 * A ToastShower whose show ignores the given Context and hands the message to
 * ToastUtil2.showToastIfNotEmpty.
 */
package app.util6

import android.content.Context

object DemoCallbacks : ToastShower() {
    override fun show(context: Context, msg: String) {
        ToastUtil2.showToastIfNotEmpty(msg)
    }
}
