/*
 * Holds the optional token navigation argument; fromBundle reads "token" only when
 * LoadStatusUtils.hasBundleKey reports it present, otherwise the empty-string default applies.
 */
package app.developer.handlers

import android.os.Bundle
import androidx.navigation.NavArgs
import app.account.LoadStatusUtils

data class DeveloperReviewGameFragmentArgs(
    val token: String? = ""
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DeveloperReviewGameFragmentArgs {
            return DeveloperReviewGameFragmentArgs(
                if (LoadStatusUtils.hasBundleKey(bundle, "bundle", DeveloperReviewGameFragmentArgs::class.java,
                        "token")
                ) {
                    // getString can still return null here, which the nullable token accepts.
                    val token = bundle.getString("token")
                    token
                } else {
                    ""
                }
            )
        }
    }
}
