/*
 * Lets other processes read the stored environment setting through ContentProvider.call, while the
 * table operations do nothing and return null or 0. The setting comes from "key_env" in
 * MgsState.mgsKv.mmkv and defaults to "dev". It is returned under "currentEnv", either as an
 * integer code or as the raw string, depending on the method name. Unknown method names get an
 * empty Bundle.
 */
package com.meta.biz.mgs.ipc.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import mgs.event.MgsState
import logging.Logger2

class CpEnvProvider : ContentProvider() {

    companion object {
        // 0 = dev, 1 = pre, anything else = 2
        @JvmStatic
        fun putCurrentEnv(bundle: Bundle) {
            val env = MgsState.mgsKv.mmkv.getString("key_env", "dev") ?: "dev"
            // For example, "pre" gives 1 and "release" gives 2. Because of the elvis fallback
            // above, a null read counts as "dev" and gives 0.
            val currentEnv = if (env == "dev") 0 else if (env == "pre") 1 else 2
            bundle.putInt("currentEnv", currentEnv)
        }

    }

    override fun onCreate(): Boolean {
        Logger2.instance.tag("LeoWn_CpEnvProvider")
        Logger2.instance.d("provider create ..")
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String?>?
    ): Int {
        return 0
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        val result = Bundle()
        // Failures are printed and swallowed, so the caller still gets a Bundle back, possibly an
        // empty one.
        try {
            if (method == "getCurrentEnv") {
                putCurrentEnv(result)
            }else if(method == "getCurrentEnvironment"){
                val env = MgsState.mgsKv.mmkv.getString("key_env", "dev")
                result.putString("currentEnv", env ?: "dev")
            }
            when (method) {
                "getCurrentEnv" -> {
                    putCurrentEnv(result)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return result
    }
}
