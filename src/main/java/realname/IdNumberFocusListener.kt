/*
 * Logs every focus change of the ID-number field and, on gaining focus, notifies the dialog's
 * dismiss listener, if set, with true.
 */
package realname

import android.view.View
import logging.Logger2

class IdNumberFocusListener(private val host: RealNameDialog) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        Logger2.debug("etIdentifyNumber OnFocusChangeListener $hasFocus")
        if (hasFocus) host.dismissListener?.onDismiss(true)
    }
}
