/*
 * Moves the confirmPay result onto the main dispatcher through MainScope before PayResultCoroutine
 * touches views.
 */
package app.bindphone

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class PayResultCallback(private val dialog: MobilePointsPayDialog) : (Boolean, String?) -> Unit {
    override fun invoke(flag: Boolean, message: String?) {
        MainScope().launch { PayResultCoroutine(dialog, flag, message) }
    }
}
