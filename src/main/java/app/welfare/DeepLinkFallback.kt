/*
 * Acts as a Uri callback that ignores the Uri, logs the deep link it could not open, and shows the
 * low-app-version toast.
 */
package app.welfare

import android.net.Uri
import androidx.fragment.app.Fragment
import app.util6.ToastUtil2
import com.meta.box.R
import logging.Logger2

class DeepLinkFallback(
    private val fragment: Fragment,
    private val deepLink: String
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        Logger2.d("无法通过DeepLink进行跳转， %s", deepLink)
        ToastUtil2.showToastIfNotEmpty(fragment.requireContext().getString(R.string.low_app_version_tips))
    }
}
