/*
 * Opens the R.id.realName destination with package-detail arguments in a plain Bundle and passes
 * navOptions through unchanged. Optional view extras are wrapped in a ResIdBean, which is stored
 * as Parcelable or Serializable depending on what ResIdBean implements.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.function.analytics.resid.ResIdBean
import java.io.Serializable

object PkgDetailNavigator {

    fun navigateToPkgDetail(
        fragment: Fragment,
        pkgName: String? = null,
        type: Int = 3,
        popUpId: Int = -1,
        showLongStatusBar: Boolean = true,
        navOptions: NavOptions? = null,
        fromGameId: Long = -1L,
        viewExtras: Map<String, Any>? = null,
    ) {
        // Null viewExtras gives a null bean, which is still written under "resIdBean" below.
        val resIdBean = viewExtras?.let {
            ResIdBean().apply {
                setExtras(it)
            }
        }
        fragment.findNavController().navigate(
            R.id.realName,
            Bundle().apply {
                putString("extra_string_pkg_name", pkgName)
                putInt("extra_from", type)
                // The caller's type is stored under extra_from, while extra_type is always 1.
                putInt("extra_type", 1)
                putInt("popUpId", popUpId)
                putBoolean("showStatusBar", showLongStatusBar)
                // Store the bean the way its type supports
                if (Parcelable::class.java.isAssignableFrom(ResIdBean::class.java)) {
                    putParcelable("resIdBean", resIdBean as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ResIdBean::class.java)) {
                    putSerializable("resIdBean", resIdBean as Serializable?)
                }
                putLong("KEY_FROM_GAME_ID", fromGameId)
            },
            navOptions
        )
    }
}
