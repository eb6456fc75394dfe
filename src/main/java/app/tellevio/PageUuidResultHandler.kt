/*
 * Fragment-result callback that reloads the page with refreshData(false) only when the bundle's
 * "key_uuid" equals the homepage id; a missing or other uuid does nothing.
 */
package app.tellevio

import android.os.Bundle
import com.meta.box.ui.community.homepage.TelleVioFragment

class PageUuidResultHandler(
    private val fragment: TelleVioFragment
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        bundle.getString("key_uuid")?.let { uuid ->
            val isHomePage = uuid == fragment.homepageId
            if (isHomePage) {
                fragment.refreshData(false)
            }
        }
    }
}
