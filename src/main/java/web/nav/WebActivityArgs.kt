/*
 * Holds the web activity's navigation arguments and converts them to and from a Bundle under
 * matching key names. toBundle writes every field, nulls included. fromBundle requires the url and
 * statusBarColor keys and gives the other fields the constructor's defaults when their keys are
 * absent.
 */
package web.nav

import app.account.LoadStatusUtils
import android.os.Bundle
import androidx.navigation.NavArgs

data class WebActivityArgs(
    val url: String,
    val statusBarColor: String?,
    val title: String? = null,
    val showTitle: Boolean = true,
    val gamePackageName: String? = null,
    val from: String? = "inner",
    val showStatusBar: Boolean = true,
    val needWebLifecycle: Boolean = true,
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("title", title)
            putString("url", url)
            putBoolean("showTitle", showTitle)
            putString("gamePackageName", gamePackageName)
            putString("statusBarColor", statusBarColor)
            putString("from", from)
            putBoolean("showStatusBar", showStatusBar)
            putBoolean("needWebLifecycle", needWebLifecycle)
        }
    }

    companion object {
        /**
         * A bundle holding only url "u" and a null statusBarColor yields WebActivityArgs("u",
         * null, null, true, null, "inner", true, true).
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebActivityArgs {
            val title: String?
            val hasTitle = LoadStatusUtils.hasBundleKey(bundle, "bundle", WebActivityArgs::class.java, "title")
            title = if (hasTitle) {
                bundle.getString("title")
            } else {
                null
            }
            val url : String
            if (!bundle.containsKey("url")) {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            } else {
                // The url key must be present and hold a non-null value, and either failure throws
                // IllegalArgumentException.
                url = bundle.getString("url") ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            }
            val showTitle = bundle.containsKey("showTitle").let { b -> if (b) bundle.getBoolean("showTitle") else true }
            val gamePackageName = bundle.containsKey("gamePackageName").let { b -> if (b) bundle.getString("gamePackageName") else null }

            val statusBarColor: String?
            if (!bundle.containsKey("statusBarColor")) {
                throw IllegalArgumentException("Required argument \"statusBarColor\" is missing and does not have an android:defaultValue")
            } else {
                // Only the key is required here, and a present key holding null gives a null
                // colour.
                statusBarColor = bundle.getString("statusBarColor")
            }

            // The "inner" default applies only when the key is absent, and a present key holding
            // null stays null.
            val from = bundle.containsKey("from").run { if (this) bundle.getString("from") else "inner" }
            val showStatusBar = bundle.containsKey("showStatusBar").run { if (this) bundle.getBoolean("showStatusBar") else true }
            val needWebLifecycle = bundle.containsKey("needWebLifecycle").run { if (this) bundle.getBoolean("needWebLifecycle") else true }
            return WebActivityArgs(url, statusBarColor, title, showTitle, gamePackageName, from, showStatusBar, needWebLifecycle)
        }
    }
}
