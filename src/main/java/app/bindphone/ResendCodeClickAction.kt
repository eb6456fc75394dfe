/*
 * Resend click handler: requests a new SMS code, passing orderCode as the auth code along with
 * scene code and phone; SendCodeResultCallback handles the reply.
 */
package app.bindphone

import android.view.View

internal class ResendCodeClickAction(private val dialog: MobilePointsPayDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        val mobile = dialog.payResult.mobilePhone
        val authCode = dialog.payResult.orderCode
        dialog.interactorLazy.value.sendSmsCode(
            authCode,
            dialog.payResult.sceneCode,
            mobile,
            SendCodeResultCallback(dialog)
        )
    }
}
