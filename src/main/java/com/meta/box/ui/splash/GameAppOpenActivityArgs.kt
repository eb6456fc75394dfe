/*
 * Converts the splash activity's navigation arguments to and from a Bundle, using the same four
 * keys in both directions. fromBundle falls back to the constructor defaults for keys it does not
 * read, while toBundle always writes all four.
 */
package com.meta.box.ui.splash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.account.LoadStatusUtils
import com.meta.box.function.analytics.resid.ResIdBean
import java.io.Serializable

data class GameAppOpenActivityArgs(
  val gamePkgName: String = "",
  val gameId: String? = "",
  val resIdBean: ResIdBean? = null,
  val isInstalledAssist: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("gamePkgName", gamePkgName)
    result.putString("gameId", gameId)
    result.putSerializable("resIdBean", resIdBean)
    result.putBoolean("isInstalledAssist", isInstalledAssist)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GameAppOpenActivityArgs {
      var gamePkgName: String = ""
      if (LoadStatusUtils.hasBundleKey(bundle, "bundle", GameAppOpenActivityArgs::class.java, "gamePkgName")) {
        // When the LoadStatusUtils check passes, a stored null under gamePkgName throws instead of
        // keeping the "" default, because the field is non-null.
        gamePkgName = bundle.getString("gamePkgName") ?:
            throw IllegalArgumentException("Argument \"gamePkgName\" is marked as non-null but was passed a null value.")}

      var gameId: String? = ""
      // The "" default survives only when the key is absent. A key stored with null gives null.
      if (bundle.containsKey("gameId")) { gameId = bundle.getString("gameId") }

      val resIdBean: ResIdBean?
      if (bundle.containsKey("resIdBean")) {
        // Both tests look at the declared ResIdBean class, not at the stored value, so the branch
        // is fixed by the type and the value is cast straight to ResIdBean.
        if (Parcelable::class.java.isAssignableFrom(ResIdBean::class.java) ||
            Serializable::class.java.isAssignableFrom(ResIdBean::class.java)) {
          resIdBean = bundle.get("resIdBean") as ResIdBean?
        } else {
          throw UnsupportedOperationException(ResIdBean::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        resIdBean = null
      }
      var isInstalledAssist: Boolean = false
      if (bundle.containsKey("isInstalledAssist")) {
        isInstalledAssist = bundle.getBoolean("isInstalledAssist") }

      return GameAppOpenActivityArgs(gamePkgName, gameId, resIdBean, isInstalledAssist)
    }
  }
}
