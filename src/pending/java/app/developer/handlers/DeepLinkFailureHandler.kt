package app.developer.handlers

import android.net.Uri
import androidx.fragment.app.Fragment
import com.meta.box.R
import com.meta.box.ui.developer.DemoFragment
import app.util6.ToastUtil2
import timber.log.Timber

/**
 * Logs a deep link that could not be opened and shows the low app version tip.
 */
class DeepLinkFailureHandler(
    fragment: DemoFragment,
    private val deepLink: String
) : (Uri) -> Unit {
    private val fragment: Fragment = fragment

    override fun invoke(uri: Uri) {
        // Logs the deep link string given at construction.
        Timber.e("无法通过DeepLink进行跳转， %s", deepLink)
        // requireContext throws if the fragment is no longer attached when this runs.
        ToastUtil2.showToastIfNotEmpty(fragment.requireContext().getString(R.string.low_app_version_tips))
    }
}
