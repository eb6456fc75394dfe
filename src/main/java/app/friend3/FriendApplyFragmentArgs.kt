/*
 * Holds the friend-apply screen's navigation arguments and converts them to and from a Bundle
 * under the same string keys. toBundle writes every field, nulls included, so each key that
 * fromBundle checks with containsKey is present in a bundle it builds.
 */
package app.friend3

import android.os.Bundle
import androidx.navigation.NavArgs
import app.account.LoadStatusUtils

data class FriendApplyFragmentArgs (
        val avator:String?,
        val userName:String?,
        val metaNumber:String?,
        val uuid:String?,
        val gamePackageName:String,
        val source:String?
):NavArgs{
    fun toBundle():Bundle{
        val result = Bundle()
        result.putString("avator",avator)
        result.putString("userName",userName)
        result.putString("metaNumber",metaNumber)
        result.putString("uuid",uuid)
        result.putString("gamePackageName",gamePackageName)
        result.putString("source",source)
        return result
    }
    companion object{
        @JvmStatic
        fun fromBundle(bundle: Bundle):FriendApplyFragmentArgs{
           // This check goes through LoadStatusUtils.hasBundleKey rather than containsKey; a false
           // result throws like the other checks.
           if(!LoadStatusUtils.hasBundleKey(bundle, "bundle", FriendApplyFragmentArgs::class.java, "avator")){
               throw IllegalArgumentException("Required argument \"avator\" is missing and does not have an android:defaultValue")
           }
          val avator = bundle.getString("avator")
            // userName, metaNumber and uuid must exist as keys but may map to null. A missing key
            // throws, while an explicit null passes.
            if(!bundle.containsKey("userName")){
                throw IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue")
            }
           val userName = bundle.getString("userName")
            if(!bundle.containsKey("metaNumber")){
                throw IllegalArgumentException("Required argument \"metaNumber\" is missing and does not have an android:defaultValue")
            }
            val metaNumber = bundle.getString("metaNumber")
            if(!bundle.containsKey("uuid")){
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
            val uuid = bundle.getString("uuid")
            if(!bundle.containsKey("gamePackageName")){
                throw IllegalArgumentException("Required argument \"gamePackageName\" is missing and does not have an android:defaultValue")
            }
            // gamePackageName is the only argument that must be both present and non-null, so a
            // key mapped to null throws here.
            val gamePackageName = bundle.getString("gamePackageName")?:throw IllegalArgumentException("Argument \"gamePackageName\" is marked as non-null but was passed a null value.")

            // source is optional: a missing key gives null instead of an exception.
            val source = if (bundle.containsKey("source")) bundle.getString("source") else null

            return FriendApplyFragmentArgs(avator, userName, metaNumber, uuid, gamePackageName, source)
        }
    }
}
