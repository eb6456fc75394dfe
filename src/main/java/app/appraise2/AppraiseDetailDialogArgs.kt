/*
 * Rebuilds the appraise detail dialog's navigation arguments from a Bundle. Each of the three keys
 * must be present, or an IllegalArgumentException is thrown. Only commentId must also be non-null.
 */
package app.appraise2

import android.os.Bundle
import androidx.navigation.NavArgs

data class AppraiseDetailDialogArgs(
    val commentId: String,
    val gameId: Long,
    val replyId: String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AppraiseDetailDialogArgs {
            // Sets the class loader before any value is read, so the bundle's contents are
            // unpacked with this app's classes.
            bundle.classLoader = AppraiseDetailDialogArgs::class.java.classLoader
            if (!bundle.containsKey("commentId"))
                throw IllegalArgumentException("Required argument \"commentId\" is missing and does not have an android:defaultValue")
            val commentId = bundle.getString("commentId")
                ?: throw IllegalArgumentException("Argument \"commentId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("gameId"))
                throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
            val gameId = bundle.getLong("gameId")
            // The key must exist even though its value may be null; a present key holding null
            // yields a null replyId.
            if (!bundle.containsKey("replyId"))
                throw IllegalArgumentException("Required argument \"replyId\" is missing and does not have an android:defaultValue")
            val replyId = bundle.getString("replyId")
            return AppraiseDetailDialogArgs(commentId, gameId, replyId)
        }
    }
}
