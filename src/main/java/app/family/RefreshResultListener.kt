/*
 * Fragment-result callback that refreshes the match view model only for the "refresh_my_match" key
 * when the bundle's "is_refresh" flag is true.
 */
package app.family

import android.os.Bundle

internal class RefreshResultListener(private val fragment: MyFamilyMatchFragment) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, resultBundle: Bundle) {
        if (requestKey == "refresh_my_match" &&
            resultBundle.getBoolean("is_refresh", false)
        ) {
            fragment.viewModel.refresh()
        }
    }
}
