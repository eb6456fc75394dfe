/*
 * Navigation arguments of GroupPairShareFriendDialog, rebuilt from a Bundle the same way as the
 * share dialog's. type and photoFrom are required and non-null, otherwise IllegalArgumentException
 * is thrown. imgUrl and friendId become null when absent.
 */
package app.groupshare

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * GroupPairShareFriendDialog定义入参类
 */
data class GroupPairShareFriendDialogArgs(
    val type: String,
    val photoFrom: String,
    val imgUrl: String?,
    val friendId: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupPairShareFriendDialogArgs {
            // Lets the bundle unpack its contents with this class's loader before any get call.
            bundle.classLoader = GroupPairShareFriendDialogArgs::class.java.classLoader
            val __type : String?
            if (bundle.containsKey("type")) {
                __type = bundle.getString("type")
                // A key that is present but holds a null value still counts as an error for a
                // required argument.
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __imgUrl : String?
            if (bundle.containsKey("imgUrl")) {
                __imgUrl = bundle.getString("imgUrl")
            } else {
                __imgUrl = null
            }
            val __friendId : String?
            if (bundle.containsKey("friendId")) {
                __friendId = bundle.getString("friendId")
            } else {
                // friendId is optional, so a missing key yields null rather than an exception.
                __friendId = null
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
            // Passed by position, so the order must follow the constructor: type, photoFrom,
            // imgUrl, friendId.
            return GroupPairShareFriendDialogArgs(__type,__photoFrom,__imgUrl,__friendId)
        }
    }
}
