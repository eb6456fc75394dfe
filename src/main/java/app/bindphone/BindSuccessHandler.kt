/*
 * Boolean callback for a BindPhoneDialog: true launches QueryPointsCoroutine for that dialog on a
 * new MainScope, and false does nothing.
 */
package app.bindphone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BindSuccessHandler(private val page: BindPhoneDialog) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        if (result) {
            MainScope().launch(block = QueryPointsCoroutine(page, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
