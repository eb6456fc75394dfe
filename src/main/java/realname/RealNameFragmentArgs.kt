/*
 * Navigation arguments for the real-name screen, each with a default that is used when its key is
 * missing. fromBundle rebuilds them from a Bundle. The package name is checked through
 * LoadStatusUtils.hasBundleKey, while the ints, the boolean and the ResIdBean are checked with
 * containsKey. A missing key yields "" for the package, -1 for each int, true for showStatusBar
 * and null for resIdBean.
 */
package realname

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.account.LoadStatusUtils
import com.meta.box.function.analytics.resid.ResIdBean
import java.io.Serializable

data class RealNameFragmentArgs(
    val extraStringPkgName: String? = "",
    val extraFrom: Int = -1,
    val extraType: Int = -1,
    val popUpId: Int = -1,
    val showStatusBar: Boolean = true,
    val resIdBean: ResIdBean? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RealNameFragmentArgs {
            val extraStringPkgName: String?
            if (LoadStatusUtils.hasBundleKey(
                    bundle,
                    "bundle",
                    RealNameFragmentArgs::class.java,
                    "extra_string_pkg_name"
                )
            ) {
                // If the key is present but holds null, the result is null rather than the ""
                // default.
                extraStringPkgName = bundle.getString("extra_string_pkg_name")
            } else {
                extraStringPkgName = ""
            }
            return RealNameFragmentArgs(
                extraStringPkgName,
                if (bundle.containsKey("extra_from")) bundle.getInt(
                    "extra_from"
                ) else -1,
                if (bundle.containsKey("extra_type")) bundle.getInt(
                    "extra_type"
                ) else -1,
                if (bundle.containsKey("popUpId")) bundle.getInt("popUpId") else -1,
                if (bundle.containsKey("showStatusBar")) bundle.getBoolean("showStatusBar") else true,
                if (bundle.containsKey("resIdBean")) {
                    // This checks the ResIdBean class, not the stored value. If the class
                    // implemented neither interface, a present key would throw instead of falling
                    // back to null.
                    if (Parcelable::class.java.isAssignableFrom(ResIdBean::class.java) || Serializable::class.java.isAssignableFrom(
                            ResIdBean::class.java
                        )
                    ) {
                        // Whatever object is stored under the key is cast directly, so a value of
                        // another type fails here with ClassCastException.
                        bundle.get("resIdBean") as ResIdBean?
                    } else {
                        throw UnsupportedOperationException(
                            ResIdBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    null
                }
            )
        }
    }
}
