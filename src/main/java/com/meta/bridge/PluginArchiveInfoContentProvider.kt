/*
 * Hands parsed plugin archive info to callers through ContentProvider.call; query, insert, update,
 * delete and getType return only null or zero. getPluginArchiveInfo must run first in the hosting
 * process: it parses the APK through ArchiveInfoHelper and stores the package name and PackageInfo
 * in companion fields. call then returns that info when the caller names the same package. A
 * second method name triggers StartupManager.initResources instead.
 */
package com.meta.bridge

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import app.delegate.AppRuntime
import app.loader.StartupManager
import timber.log.Timber

class PluginArchiveInfoContentProvider : ContentProvider() {

    companion object {
        const val KEY_PLUGIN_PACKAGE_INFO = "KEY_PLUGIN_PACKAGE_INFO"
        const val METHOD_NAME_GET_PLUGIN_PACKAGE_INFO = "METHOD_NAME_GET_PLUGIN_PACKAGE_INFO"
        const val METHOD_NAME_TRACK_LOAD_PLUGIN = "METHOD_NAME_TRACK_LOAD_PLUGIN"

        /**
         * Holds the name from the last getPluginArchiveInfo call; it is checked together with
         * pluginPackageInfo before anything is returned.
         */
        var pluginPackageName: String = ""
        var pluginPackageInfo: PackageInfo? = null

        /** Parses the plugin APK at [apk] and keeps its info for the other processes to ask for. */
        fun getPluginArchiveInfo(context: Context, apk: String): PackageInfo {
            val info = ArchiveInfoHelper.loadArchiveInfo(context, apk)
            pluginPackageName = info.packageName
            pluginPackageInfo = info
            return info
        }
    }


    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        Timber.d("call $method $arg ${AppRuntime.processType}")

        when (method) {
            METHOD_NAME_GET_PLUGIN_PACKAGE_INFO -> {
                // The info is returned only when arg names the most recently parsed package; a
                // null or empty arg, another name, or no parsed info falls through to super.call.
                if (!arg.isNullOrEmpty() && pluginPackageInfo != null && pluginPackageName == arg) {
                    Timber.d("call ${AppRuntime.processType}")
                    val b = Bundle()
                    b.putParcelable(KEY_PLUGIN_PACKAGE_INFO, pluginPackageInfo)
                    return b
                }
            }

            // This branch returns no Bundle of its own: after resources load, control reaches
            // super.call.
            METHOD_NAME_TRACK_LOAD_PLUGIN -> {
                loadProcessResources()
            }
        }
        // Unmatched method names and failed lookups end here, where the base ContentProvider.call
        // returns null.
        return super.call(method, arg, extras)
    }

    override fun onCreate(): Boolean {
        return true
    }

    private fun loadProcessResources() {
        StartupManager.initResources()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String?>?,
        selection: String?,
        selectionArgs: Array<out String?>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String?>?
    ): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String?>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }


    internal object ArchiveInfoHelper {

        /**
         * Parses activities, services, providers and meta-data in one pass; a null result from
         * getPackageArchiveInfo becomes a NullPointerException that names the path.
         */
        fun loadArchiveInfo(context: Context, apk: String): PackageInfo {
            Timber.d("getPkgArchiveInfoInternal ${AppRuntime.processType}")
            val packageInfo =
                context.getPackageManager().getPackageArchiveInfo(
                    apk, (PackageManager.GET_ACTIVITIES
                            or PackageManager.GET_SERVICES
                            or PackageManager.GET_PROVIDERS
                            or PackageManager.GET_META_DATA))
                    ?: throw NullPointerException("getPackageArchiveInfo null at $apk");
            return packageInfo;
        }

        fun getShareUri(context: Context): Uri {
            return Uri.parse("content://" + context.getPackageName() + ".plugin.archive.info.share")
        }

    }
}
