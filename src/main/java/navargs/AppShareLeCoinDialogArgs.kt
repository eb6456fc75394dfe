package navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.share.ShareLeCoinInfo

/**
 * Navigation arguments of the share-coin dialog: the activity it shows.
 */
data class AppShareLeCoinDialogArgs(
    val data: ShareLeCoinInfo
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("data", this.data as Parcelable)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppShareLeCoinDialogArgs {
            bundle.setClassLoader(AppShareLeCoinDialogArgs::class.java.classLoader)
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            val data = bundle.getParcelable<ShareLeCoinInfo>("data")
                ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            return AppShareLeCoinDialogArgs(data)
        }
    }
}
