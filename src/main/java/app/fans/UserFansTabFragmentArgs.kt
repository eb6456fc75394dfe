package app.fans

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the followers / following page (destination userFansTabFragment). */
data class UserFansTabFragmentArgs(
    val uuidOther: String,
    val followCount: Long,
    val fansCount: Long,
    val jump2Fans: Boolean,
    val userName: String?,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("uuidOther", uuidOther)
        putLong("followCount", followCount)
        putLong("fansCount", fansCount)
        putBoolean("jump2Fans", jump2Fans)
        putString("userName", userName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserFansTabFragmentArgs {
            bundle.classLoader = UserFansTabFragmentArgs::class.java.classLoader
            val uuidOther = bundle.getString("uuidOther")
                ?: throw IllegalArgumentException("Required argument \"uuidOther\" is missing and does not have an android:defaultValue")
            return UserFansTabFragmentArgs(
                uuidOther,
                bundle.getLong("followCount"),
                bundle.getLong("fansCount"),
                bundle.getBoolean("jump2Fans"),
                bundle.getString("userName"),
            )
        }
    }
}
