/*
 * Holds the two navigation arguments of the fullscreen detail video screen and turns them into a
 * Bundle and back, under the keys "orientation" and "analytic_from". Each key that is absent from
 * the Bundle falls back to the constructor default.
 */
package app.gamedetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class FullScreenGameDetailVideoPlayFragmentArgs(
    val orientation: Int = 0,
    val analyticFrom: String = "未知"
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("orientation", orientation)
        putString("analytic_from", analyticFrom)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FullScreenGameDetailVideoPlayFragmentArgs {
            bundle.classLoader = FullScreenGameDetailVideoPlayFragmentArgs::class.java.classLoader
            // A missing key gives 0, the same default as the constructor, so an empty Bundle
            // yields orientation 0.
            val actualOrientation: Int = if (bundle.containsKey("orientation")) {
                bundle.getInt("orientation")
            } else {
                0
            }
            val actualAnalyticFrom: String
            // A key that is present but holds null throws instead of taking the default. Only an
            // absent key gives "未知".
            if (bundle.containsKey("analytic_from")) {
                actualAnalyticFrom = bundle.getString("analytic_from")
                    ?: throw IllegalArgumentException("Argument \"analytic_from\" is marked as non-null but was passed a null value.")
            } else {
                actualAnalyticFrom = "未知"
            }
            return FullScreenGameDetailVideoPlayFragmentArgs(
                actualOrientation,
                actualAnalyticFrom
            )
        }
    }
}
