/*
 * Asks the assist side to delete a package but keep its user data.
 */
package com.meta.box.assist.library.bridge

import android.os.Bundle

suspend fun BridgeAssist.deleteAppButSaveUserData(packageName:String): Boolean {
    val result: Bundle? = call("deleteAppButSaveUserData", arg = packageName)
    // A null reply counts as failure.
    if (result == null) {
        return false
    }
    return result.getBoolean("metaapp_assist_boolean_extras_key")
}
