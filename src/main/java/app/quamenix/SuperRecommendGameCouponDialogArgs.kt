/*
 * Typed navigation arguments holding one required QuameNixAndCouponInfo. fromBundle sets the
 * bundle's class loader to this class's loader so the stored object can be rebuilt, then reads it
 * under the key "gameAndCouponInfo". It throws rather than returning a partial result.
 */
package app.quamenix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.game.QuameNixAndCouponInfo
import java.io.Serializable

@Suppress("CanBeParameter")
data class SuperRecommendGameCouponDialogArgs(
  val gameAndCouponInfo: QuameNixAndCouponInfo
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SuperRecommendGameCouponDialogArgs {
      bundle.setClassLoader(SuperRecommendGameCouponDialogArgs::class.java.classLoader)
      val __gameAndCouponInfo : QuameNixAndCouponInfo?
      if (bundle.containsKey("gameAndCouponInfo")) {
        // The test looks at the declared class, not the stored value. If the type is neither
        // Parcelable nor Serializable, every bundle that has the key fails here the same way.
        if (Parcelable::class.java.isAssignableFrom(QuameNixAndCouponInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(QuameNixAndCouponInfo::class.java)) {
          __gameAndCouponInfo = bundle.get("gameAndCouponInfo") as QuameNixAndCouponInfo?
        } else {
          throw UnsupportedOperationException(QuameNixAndCouponInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, only with a
        // different message.
        if (__gameAndCouponInfo == null) {
          throw IllegalArgumentException("Argument \"gameAndCouponInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"gameAndCouponInfo\" is missing and does not have an android:defaultValue")
      }
      return SuperRecommendGameCouponDialogArgs(__gameAndCouponInfo)
    }
  }
}
