/*
 * Navigation arguments for the bind-phone page: toBundle writes both optional strings under the
 * keys "type" and "source", and fromBundle reads them back, so the two must keep using the same
 * key names.
 */
package app.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class BindPhoneFragmentArgs(
    val type: String? = null,
    val source: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("source", source)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BindPhoneFragmentArgs {
            val type = if (LoadStatusUtils.hasBundleKey(bundle, "bundle", BindPhoneFragmentArgs::class.java, "type")) {
                bundle.getString("type")
            } else {
                null
            }
            // A missing "source" key yields null rather than a default value.
            val source = if (bundle.containsKey("source")) {
                bundle.getString("source")
            } else {
                null
            }
            return BindPhoneFragmentArgs(
                type = type,
                source = source,
            )
        }
    }
}
