/*
 * Opens a native screen for a URI string from the bridge, and returns null when the fragment has
 * no activity.
 */
package jsbridge

import android.content.Intent
import android.net.Uri
import com.meta.box.R
import com.meta.box.ui.main.MainActivity
import com.meta.box.util.extension.showToastRes
import deeplink.MetaDeepLink
import timber.log.Timber

internal fun openNativeCoroutine(helper: JsBridgeHelper, target: String): Any? {
    return helper.fragment.activity?.let {
        val uri = Uri.parse(target)
        // From a login activity, MainActivity is started with the URI as its data, and
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance.
        if (helper.fragment.activity?.javaClass?.name in helper.loginActivityNames) {
            val intent = Intent(it, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.data = uri
            it.startActivity(intent)
        } else {
            // In other activities the deep link handler runs, and its failure callback logs the
            // target and shows the low-version toast.
            MetaDeepLink.handle(it, helper.fragment, uri) {
                Timber.e("无法通过DeepLink进行跳转， %s", target)
                helper.fragment.showToastRes(R.string.low_app_version_tips)
            }
        }
    }
}
