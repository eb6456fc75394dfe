/*
 * Click handler that dismisses the dialog and then logs a click with button position 2 and the
 * bean's message.
 */
package realname

import android.view.View

class RealNameSubmitClick2(
    private val host: RealNameDialogContent,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        host.dismiss()
        RealNameDialogContent.trackClick(
            host,
            btnpos = 2,
            message = host.bean.message,
        )
    }
}
