/*
 * Handles a tap on the Alipay option of the real-name dialog. If some activity can open the
 * alipays startApp scheme, it tells the dialog's repository to select platform 1. Otherwise it
 * shows a not-installed toast and tries to open the Alipay web page instead.
 */
package realname

import android.content.Intent
import android.net.Uri
import android.view.View
import app.util6.ToastUtil2
import com.meta.box.R

internal class AlipayOpenClickListener(
    private val dialog: RealNameDialog,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val context = dialog.getContext()
        // Alipay counts as installed only if some activity resolves the scheme; a null dialog
        // context counts as not installed.
        val installed = context != null &&
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("alipays://platformapi/startApp"),
            ).resolveActivity(context.packageManager) != null
        if (!installed) {
            dialog.getContext()?.let {
                try {
                    ToastUtil2.showLongToastRes(R.string.pay_not_install_alipay)
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://ds.alipay.com/"),
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The page opens only when a browser-like activity resolves the https intent;
                    // if none does, nothing happens after the toast.
                    if (intent.resolveActivity(it.packageManager) != null) {
                        it.startActivity(intent)
                    }
                } catch (e: Exception) {
                    // Any exception from the toast or the activity start is caught here and shown
                    // as a fallback toast instead of propagating.
                    ToastUtil2.showToastIfNotEmpty("无法跳转下载支付宝")
                }
            }
        } else {
            dialog.realNameRepository.selectPlatform(1)
        }
    }
}
