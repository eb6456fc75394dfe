/*
 * Passes feature requests from other processes to MgsIPCApi.handleFeature through
 * ContentProvider.call, while the table operations do nothing. The caller sends the feature name
 * as the method, an optional argument string, and a binder under "callback" in extras. That binder
 * becomes an IMGSProviderCallback and is wrapped in a ProviderResultForwarder together with the
 * method name, so results reach the caller through the callback. The Bundle returned here is
 * always empty.
 */
package com.meta.biz.mgs.ipc.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.core.app.BundleCompat
import app.callbacks.ProviderResultForwarder
import com.meta.biz.mgs.ipc.MgsIPCApi
import com.meta.mgsipclib.IMGSProviderCallback
import logging.Logger2

class CpInvokeProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        Logger2.instance.tag("LeoWn_CpInvokeProvider")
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
        try {
            var callback: IMGSProviderCallback? = null
            if (extras?.containsKey("callback") == true) {
                runCatching {
                    callback = IMGSProviderCallback.Stub.asInterface(BundleCompat.getBinder(extras, "callback"))
                }
            }
            // If there is no callback binder, or converting it fails, the request is dropped
            // without any error reaching the caller.
            callback?.let {
                // A null arg is passed on as an empty string.
                MgsIPCApi.handleFeature(method, arg ?: "", ProviderResultForwarder(it, method))
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return result
    }
}
