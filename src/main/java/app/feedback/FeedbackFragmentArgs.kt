/*
 * Rebuilds the feedback screen's navigation arguments from a Bundle, reading the three string keys
 * one by one and falling back to the constructor's defaults for any key that is absent.
 */
package app.feedback

import android.os.Bundle
import androidx.navigation.NavArgs

data class FeedbackFragmentArgs(
    val source: String? = "1",
    val gameId: String? = null,
    val gameName: String? = null,
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackFragmentArgs {
            bundle.classLoader = FeedbackFragmentArgs::class.java.classLoader
            // Presence, not nullness, picks the default: a "source" key stored with a null value
            // stays null instead of becoming "1".
            val __source = if (bundle.containsKey("source")) {
                bundle.getString("source")
            } else {
                "1"
            }
            val __gameId = if (bundle.containsKey("gameId")) {
                bundle.getString("gameId")
            } else {
                null
            }
            val __gameName = if (bundle.containsKey("gameName")) {
                bundle.getString("gameName")
            } else {
                null
            }
            return FeedbackFragmentArgs(__source, __gameId, __gameName)
        }
    }
}
