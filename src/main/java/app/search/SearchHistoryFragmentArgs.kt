/*
 * Holds the search type passed to the search-history screen through navigation, built from a
 * Bundle by fromBundle.
 */
package app.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchHistoryFragmentArgs(
    val searchType: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchHistoryFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = SearchHistoryFragmentArgs::class.java.classLoader
            val __searchType : String?
            if (bundle.containsKey("searchType")) {
                __searchType = bundle.getString("searchType")
                if (__searchType == null) {
                    throw IllegalArgumentException("Argument \"searchType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"searchType\" is missing and does not have an android:defaultValue")
            }
            return SearchHistoryFragmentArgs(__searchType)
        }
    }
}
