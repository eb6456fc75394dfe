/*
 * Holds three navigation arguments and converts them to and from a Bundle. toBundle writes each
 * field under its own key, and fromBundle reads each key back. When a key is absent, fromBundle
 * uses the same defaults as the constructor (null, false, -1), so a round trip rebuilds an equal
 * object.
 */
package evretro

import android.os.Bundle
import androidx.navigation.NavArgs

data class CircleMultiGameFragmentArgs(
    val gameIds: String? = null,
    val isFromUgcDetail: Boolean = false,
    val categoryId: Int = -1,
) : NavArgs {

    /** Writes every argument under the key fromBundle reads it from. */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("gameIds", gameIds)
            putBoolean("isFromUgcDetail", isFromUgcDetail)
            putInt("categoryId", categoryId)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): CircleMultiGameFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            __bundle.classLoader = CircleMultiGameFragmentArgs::class.java.classLoader
            val __gameIds : String?
            if (__bundle.containsKey("gameIds")) {
                __gameIds = __bundle.getString("gameIds")
            } else {
                __gameIds = null
            }
            val __isFromUgcDetail : Boolean
            if (__bundle.containsKey("isFromUgcDetail")) {
                __isFromUgcDetail = __bundle.getBoolean("isFromUgcDetail")
            } else {
                __isFromUgcDetail = false
            }
            val __categoryId : Int
            // A bundle holding only gameIds gives isFromUgcDetail false and categoryId -1, because
            // absent keys are never read.
            if (__bundle.containsKey("categoryId")) {
                __categoryId = __bundle.getInt("categoryId")
            } else {
                __categoryId = -1
            }
            return CircleMultiGameFragmentArgs(__gameIds, __isFromUgcDetail, __categoryId)
        }
    }
}
