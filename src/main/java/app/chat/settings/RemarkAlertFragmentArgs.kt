/*
 * Carries the remark dialog's four string arguments to and from a Bundle. toBundle writes each
 * field under its property name. fromBundle reads the same four keys back and requires every one
 * to be present and non-null. Because toBundle only stores non-null strings, a bundle it produced
 * always passes fromBundle.
 */
package app.chat.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class RemarkAlertFragmentArgs(
    val userName: String,
    val remark: String,
    val uuid: String,
    val remarkResultKey: String
) : NavArgs {

    // The keys match fromBundle.
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userName", userName)
        result.putString("remark", remark)
        result.putString("uuid", uuid)
        result.putString("remarkResultKey", remarkResultKey)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RemarkAlertFragmentArgs {
            bundle.classLoader = RemarkAlertFragmentArgs::class.java.classLoader
            return RemarkAlertFragmentArgs(
                bundle.requireStringAndNotNull("userName"),
                bundle.requireStringAndNotNull("remark"),
                bundle.requireStringAndNotNull("uuid"),
                bundle.requireStringAndNotNull("remarkResultKey"),
            )
        }
    }
}

/**
 * This is the same check as in ChatSettingFragmentArgs.kt. Because a private top-level function is
 * visible only inside its own file, each file keeps its own copy.
 */
private fun Bundle.requireStringAndNotNull(key: String): String {
    if (!containsKey(key)) {
        throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
    }
    return getString(key)
        ?: throw IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value.")
}
