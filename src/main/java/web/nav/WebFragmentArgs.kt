/*
 * Holds the web fragment's navigation arguments and converts them to and from a Bundle with
 * matching key names. Besides the activity-style fields, it carries community and share flags,
 * text zoom, divider settings and an optional ResIdBean. toBundle writes every field. fromBundle
 * demands url and statusBarColor and fills absent optional keys with the constructor defaults. It
 * reads the ResIdBean only when its class implements Parcelable or Serializable.
 */
package web.nav

import app.account.LoadStatusUtils
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.function.analytics.resid.ResIdBean
import java.io.Serializable

data class WebFragmentArgs(
    val url: String,
    val statusBarColor: String?,
    val title: String? = null,
    val showTitle: Boolean = true,
    val gamePackageName: String? = null,
    val isCommunity: Boolean = false,
    val isMetaAppShare: Boolean = false,
    val showStatusBar: Boolean = true,
    val from: String? = "inner",
    val needWebLifecycle: Boolean = true,
    val textZoom: Int = -1,
    val dividerColor: Int = -1,
    val showDivider: Boolean = false,
    val resIdBean: ResIdBean? = null,
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("title", title)
            putString("url", url)
            putBoolean("showTitle", showTitle)
            putString("gamePackageName", gamePackageName)
            putString("statusBarColor", statusBarColor)
            putBoolean("isCommunity", isCommunity)
            putBoolean("isMetaAppShare", isMetaAppShare)
            putBoolean("showStatusBar", showStatusBar)
            putString("from", from)
            putBoolean("needWebLifecycle", needWebLifecycle)
            putInt("textZoom", textZoom)
            putInt("dividerColor", dividerColor)
            putBoolean("showDivider", showDivider)
            // The storage method follows the ResIdBean class, not the value. Parcelable is
            // preferred and Serializable is the fallback, and if the class implements neither, the
            // key is not written at all.
            if (Parcelable::class.java.isAssignableFrom(ResIdBean::class.java)) {
                putParcelable("resIdBean", this@WebFragmentArgs.resIdBean as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ResIdBean::class.java)) {
                putSerializable("resIdBean", this@WebFragmentArgs.resIdBean as Serializable?)
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFragmentArgs {
            val title: String?
            val hasTitle = LoadStatusUtils.hasBundleKey(bundle, "bundle", WebFragmentArgs::class.java, "title")
            // Title presence is checked through LoadStatusUtils rather than containsKey, and when
            // it reports false the title is null.
            title = if (hasTitle) {
                bundle.getString("title")
            } else {
                null
            }
            val url : String
            if (!bundle.containsKey("url")) {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            } else {
                // A missing url key or a null url value both throw IllegalArgumentException, so
                // every instance built here has a non-null url.
                url = bundle.getString("url") ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            }
            val showTitle = bundle.containsKey("showTitle").let { b -> if (b) bundle.getBoolean("showTitle") else true }
            val gamePackageName = bundle.containsKey("gamePackageName").let { b -> if (b) bundle.getString("gamePackageName") else null }
            val statusBarColor: String?
            if (!bundle.containsKey("statusBarColor")) {
                throw IllegalArgumentException("Required argument \"statusBarColor\" is missing and does not have an android:defaultValue")
            } else {
                // statusBarColor needs the key but accepts a null value.
                statusBarColor = bundle.getString("statusBarColor")
            }
            val isCommunity = bundle.containsKey("isCommunity").let { b -> if (b) bundle.getBoolean("isCommunity") else false }
            val isMetaAppShare = bundle.containsKey("isMetaAppShare").let { b -> if (b) bundle.getBoolean("isMetaAppShare") else false }
            val showStatusBar = bundle.containsKey("showStatusBar").let { b -> if (b) bundle.getBoolean("showStatusBar") else true }
            // Defaults apply only to absent keys, so a present "from" key holding null yields
            // null, not "inner".
            val from = bundle.containsKey("from").let { b -> if (b) bundle.getString("from") else "inner" }
            val needWebLifecycle = bundle.containsKey("needWebLifecycle").let { b -> if (b) bundle.getBoolean("needWebLifecycle") else true }
            // When their keys are absent, textZoom and dividerColor both default to -1, matching
            // the constructor.
            val textZoom = bundle.containsKey("textZoom").let { b -> if (b) bundle.getInt("textZoom") else -1 }
            val dividerColor = bundle.containsKey("dividerColor").let { b -> if (b) bundle.getInt("dividerColor") else -1 }
            val showDivider = bundle.containsKey("showDivider").let { b -> if (b) bundle.getBoolean("showDivider") else false }

            val resIdBean : ResIdBean?
            if (!bundle.containsKey("resIdBean")) {
                resIdBean = null
            } else if (Parcelable::class.java.isAssignableFrom(ResIdBean::class.java)
                || Serializable::class.java.isAssignableFrom(ResIdBean::class.java)
            ) {
                // A key that toBundle never wrote reads back as null through the branch above, so
                // a round trip cannot reach the exception below. A stored value of another type
                // makes this cast throw ClassCastException.
                resIdBean = bundle.get("resIdBean") as ResIdBean?
            } else {
                throw UnsupportedOperationException(ResIdBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Arguments follow the constructor's order, which differs from the order the keys were
            // read in. For example, showStatusBar comes before from.
            return WebFragmentArgs(
                url, statusBarColor,
                title, showTitle, gamePackageName, isCommunity, isMetaAppShare,
                showStatusBar, from, needWebLifecycle, textZoom, dividerColor, showDivider, resIdBean,
            )
        }
    }
}
