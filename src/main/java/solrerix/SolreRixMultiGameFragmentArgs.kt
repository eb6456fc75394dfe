/*
 * Navigation arguments for a multi-game screen: fromBundle reads gameIds and categoryId, using
 * null and -1 when a key is absent, which match the constructor defaults. The bundle's class
 * loader is set to this class's loader before any value is read.
 */
package solrerix

import android.os.Bundle
import androidx.navigation.NavArgs

data class SolreRixMultiGameFragmentArgs(
    val gameIds: String? = null,
    val categoryId: Int = -1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SolreRixMultiGameFragmentArgs {
            bundle.classLoader = SolreRixMultiGameFragmentArgs::class.java.classLoader
            val __gameIds : String?
            if (bundle.containsKey("gameIds")) {
                __gameIds = bundle.getString("gameIds")
            } else {
                __gameIds = null
            }
            val __categoryId : Int
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getInt("categoryId")
            } else {
                __categoryId = -1
            }
            return SolreRixMultiGameFragmentArgs(__gameIds, __categoryId)
        }
    }
}
