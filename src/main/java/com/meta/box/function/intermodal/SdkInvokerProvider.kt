/*
 * Answers named requests from other processes through ContentProvider.call, replying to each with
 * a Bundle. The query, insert, update, delete and getType hooks return null or zero, so call is
 * the only path that carries data. call switches on the method string and fills at most one key
 * per method. An unknown method gets an empty Bundle.
 */
package com.meta.box.function.intermodal

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.meta.box.BuildConfig
import app.events.PandoraCore
import timber.log.Timber

class SdkInvokerProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // Timber.tag applies only to the next log call, so the tag is set again before each log.
        Timber.tag("SdkInvokerProvider")
        Timber.i("Provider create")
        return true
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        Timber.tag("SdkInvokerProvider")
        Timber.i("call method = %s， arg= %s", method, arg)

        val result = Bundle()
        when (method) {
            "exchangeDomain" -> {
                // result1 stays null when arg is null or empty, so the caller still gets a
                // "domain" key, but with a null value.
                var result1: String? = null
                if(!arg.isNullOrEmpty()){
                    result1 = PandoraCore.manager.rewriteUrl(arg)
                }
                result.putString("domain", result1)
            }

            "checkDomain" -> {
                // This branch only reports and puts nothing into the result, so callers get an
                // empty Bundle whether or not arg was usable.
                if(!arg.isNullOrEmpty()){
                    PandoraCore.manager.reportDomainUrl(arg)
                }
            }

            "getApiMode" -> {
                // This is a fixed reply that reads no state.
                result.putString("mode", "token")
            }

            "getMetaAppVersionCode" -> {
                result.putInt("appVersionCode", BuildConfig.META_VERSION_CODE)
            }

            "getMetaAppVersionName" -> {
                result.putString("appVersionName", BuildConfig.META_VERSION_NAME)
            }
        }
        return result
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        return 0
    }
}
