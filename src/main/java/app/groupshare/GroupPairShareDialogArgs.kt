/*
 * Holds the navigation arguments of GroupPairShareDialog and rebuilds them from a Bundle.
 * fromBundle checks each key with containsKey first. An absent optional key and one stored as null
 * both end up null. type and photoFrom must be present and non-null, or an
 * IllegalArgumentException is thrown.
 */
package app.groupshare

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * GroupPairShareDialog定义入参类
 */
data class GroupPairShareDialogArgs(
    val type: String,
    val photoFrom: String,
    val nickName: String?,
    val imgUrl: String?,
    val targetUserId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupPairShareDialogArgs {
            // Set before reading, so the bundle unpacks its values with this class's loader.
            bundle.classLoader = GroupPairShareDialogArgs::class.java.classLoader
            val __type : String?
            if (bundle.containsKey("type")) {
                __type = bundle.getString("type")
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing required key fails the same way as a null value, only with a different
                // message.
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __nickName : String?
            if (bundle.containsKey("nickName")) {
                __nickName = bundle.getString("nickName")
            } else {
                // For optional keys, an absent key gives null, so nickName, imgUrl and
                // targetUserId never throw.
                __nickName = null
            }
            val __imgUrl : String?
            if (bundle.containsKey("imgUrl")) {
                __imgUrl = bundle.getString("imgUrl")
            } else {
                __imgUrl = null
            }
            val __targetUserId : String?
            if (bundle.containsKey("targetUserId")) {
                __targetUserId = bundle.getString("targetUserId")
            } else {
                __targetUserId = null
            }
            val __photoFrom : String?
            if (bundle.containsKey("photoFrom")) {
                __photoFrom = bundle.getString("photoFrom")
                if (__photoFrom == null) {
                    throw IllegalArgumentException("Argument \"photoFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoFrom\" is missing and does not have an android:defaultValue")
            }
            // Keys are read in a different order from the one the constructor takes. Arguments are
            // passed by position, so the order here must match the declaration: type, photoFrom,
            // nickName, imgUrl, targetUserId.
            return GroupPairShareDialogArgs(__type,__photoFrom,__nickName,__imgUrl,__targetUserId)
        }
    }
}
