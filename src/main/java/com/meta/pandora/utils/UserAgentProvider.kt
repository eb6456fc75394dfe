/*
 * Exposes the device's default WebView user agent to other processes through a ContentProvider
 * call, reduced to printable ASCII. query, getType and insert return null, and delete and update
 * return 0. call ignores its method name, arg and extras. It always returns a Bundle whose
 * "userAgent" string may be empty.
 */
package com.meta.pandora.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings

class UserAgentProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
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

    override fun delete(
        uri: Uri, selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        var userAgent: String?
        val context: Context = context!!
        // If the WebView lookup throws, the JVM http.agent system property is used instead, and
        // that may also be null.
        userAgent = try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            System.getProperty("http.agent")
        }
        val sb = StringBuilder()
        if (!userAgent.isNullOrEmpty()) {
            // Keep printable ASCII, escape everything else as \uXXXX
            for (i in userAgent.indices) {
                val c = userAgent[i]
                if (c.code > 0x1f && c.code < 0x7f) {
                    sb.append(c)
                } else {
                    sb.append(String.format("\\u%04x", c.code))
                }
            }
        }
        // A null or empty agent produces an empty string here, so the bundle key is always set.
        userAgent = sb.toString()
        val bundle = Bundle()
        bundle.putString("userAgent", userAgent)
        return bundle
    }

}
