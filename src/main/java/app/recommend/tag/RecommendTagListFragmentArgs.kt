/*
 * Reads this screen's navigation arguments out of a Bundle, where the only entry is the required
 * tagData holding the recommendation list result. fromBundle fails fast with an exception in three
 * cases: the key is absent, the stored value is null, or the result type is neither Parcelable nor
 * Serializable. A caller therefore gets either a fully populated args object or an error.
 */
package app.recommend.tag

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.recommend.tag.RecommendTagListApiResult
import java.io.Serializable

data class RecommendTagListFragmentArgs(
    val tagData: RecommendTagListApiResult
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecommendTagListFragmentArgs {
            // Setting the class loader first lets the bundle rebuild the app's own result class
            // when the entry is read.
            bundle.setClassLoader(RecommendTagListFragmentArgs::class.java.classLoader)
            val __tagData: RecommendTagListApiResult?
            if (bundle.containsKey("tagData")) {
                // This checks the declared class, not the stored value, so the outcome is the same
                // on every call.
                if (Parcelable::class.java.isAssignableFrom(RecommendTagListApiResult::class.java) ||
                    Serializable::class.java.isAssignableFrom(RecommendTagListApiResult::class.java)
                ) {
                    // A value of some other type stored under the key makes this cast throw a
                    // ClassCastException.
                    __tagData = bundle.get("tagData") as RecommendTagListApiResult?
                } else {
                    throw UnsupportedOperationException(
                        RecommendTagListApiResult::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"tagData\" is missing and does not have an android:defaultValue")
            }
            if (__tagData == null) {
                throw IllegalArgumentException("Argument \"tagData\" is marked as non-null but was passed a null value.")
            }
            return RecommendTagListFragmentArgs(__tagData)
        }
    }
}
