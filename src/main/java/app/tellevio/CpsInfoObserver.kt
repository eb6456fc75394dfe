/*
 * Copies the CPS H5 page link and full-screen deeplink from a response into the fragment, blanking
 * each one that is missing, then refreshes the entry.
 */
package app.tellevio

import com.meta.box.data.model.cps.CpsInfoResponse
import com.meta.box.ui.community.homepage.TelleVioFragment

class CpsInfoObserver(private val fragment: TelleVioFragment) : (CpsInfoResponse?) -> Unit {
    override fun invoke(data: CpsInfoResponse?) {
        fragment.cpsH5Url = data?.data?.h5_page_link ?: ""
        fragment.cpsDeeplink = data?.data?.full_screen?.deeplink ?: ""
        fragment.refreshCpsEntry()
    }
}
