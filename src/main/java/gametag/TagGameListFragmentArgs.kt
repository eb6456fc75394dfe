/*
 * Reads tag-list navigation arguments from a Bundle, where tagNameShow is required and tagId is
 * optional.
 */
package gametag

import android.os.Bundle
import androidx.navigation.NavArgs

data class TagGameListFragmentArgs(
    val tagNameShow: String?,
    val tagId: Long = -1L,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TagGameListFragmentArgs {
            bundle.classLoader = TagGameListFragmentArgs::class.java.classLoader
            // The key must be present, but its value may still be null.
            val tagNameShow: String? = if (bundle.containsKey("tagNameShow")) {
                bundle.getString("tagNameShow")
            } else {
                throw IllegalArgumentException("Required argument \"tagNameShow\" is missing and does not have an android:defaultValue")
            }
            // A missing tagId falls back to -1, matching the constructor default.
            val tagId = if (bundle.containsKey("tagId")) bundle.getLong("tagId") else -1L
            return TagGameListFragmentArgs(tagNameShow, tagId)
        }
    }
}
