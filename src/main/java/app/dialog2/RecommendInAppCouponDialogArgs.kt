/*
 * Carries the single required coupon argument of the in-app coupon dialog through a Bundle under
 * the key "coupon". toBundle writes it as a Parcelable, and fromBundle reads it back. fromBundle
 * throws on a missing key, on a type that is neither Parcelable nor Serializable, and on a null
 * value.
 */
package app.dialog2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.coupon.RecommendCoupon
import java.io.Serializable

/** 跳转游戏内优惠 Dialog 的传参 Args */
data class RecommendInAppCouponDialogArgs(
    val coupon: RecommendCoupon
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("coupon", coupon)
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RecommendInAppCouponDialogArgs {
            // The class loader is set before any read so the Parcelable coupon can be unmarshalled
            // with this app's classes.
            bundle.classLoader = RecommendInAppCouponDialogArgs::class.java.classLoader
            if (!bundle.containsKey("coupon")) {
                throw IllegalArgumentException("Required argument \"coupon\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(RecommendCoupon::class.java) &&
                !Serializable::class.java.isAssignableFrom(RecommendCoupon::class.java)
            ) {
                throw UnsupportedOperationException(RecommendCoupon::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null passes the containsKey check and is rejected
            // here.
            val coupon = bundle["coupon"] as RecommendCoupon?
                ?: throw IllegalArgumentException("Argument \"coupon\" is marked as non-null but was passed a null value.")
            return RecommendInAppCouponDialogArgs(coupon)
        }
    }
}
