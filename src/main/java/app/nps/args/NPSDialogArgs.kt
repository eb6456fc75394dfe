/*
 * Navigation arguments for a dialog: a nullable url and a flag, rebuilt from a Bundle by
 * fromBundle, which rejects either key being absent.
 */
package app.nps.args

import android.os.Bundle
import androidx.navigation.NavArgs
import app.account.LoadStatusUtils

data class NPSDialogArgs(val url: String?, val canJumpToWeb: Boolean) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NPSDialogArgs = NPSDialogArgs(
      if (!LoadStatusUtils.hasBundleKey(bundle, "bundle", NPSDialogArgs::class.java,
          "url")) {
        throw IllegalArgumentException(
          "Required argument \"url\" is missing and does not have an android:defaultValue")
      } else {
        bundle.getString("url")
      },
      if (!bundle.containsKey("canJumpToWeb")) {
        throw IllegalArgumentException(
          "Required argument \"canJumpToWeb\" is missing and does not have an android:defaultValue")
      } else {
        // The key is checked first because getBoolean would silently return false for a missing
        // key.
        bundle.getBoolean("canJumpToWeb")
      }
    )
  }
}
