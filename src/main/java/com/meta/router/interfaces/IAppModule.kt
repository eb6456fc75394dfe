/*
 * Declares the router contract for app-level services: plugin and build metadata, boot-time and
 * crash reporting, common request parameters, and checking for and launching the over-big app.
 * Callers see only these signatures and depend on whichever implementation the router supplies.
 */
package com.meta.router.interfaces

import android.content.Context
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.pojos.MetaAppInfo
import com.meta.router.IModuleApi

interface IAppModule : IModuleApi {
    fun getPluginVersionMap(): Map<String, Int>

    /**
     * The declared checked exception tells Java callers they must catch or rethrow
     * IllegalAccessException.
     */
    @Throws(IllegalAccessException::class)
    fun getBuildConfigMap(): Map<String, Any>

    fun reportBootTime(
        hasFocus: Boolean,
        isPaused: Boolean,
        referrer: String,
        className: String
    )

    fun isOverBigAppInstalled(pkg: String?): Boolean

    /**
     * Kotlin callers may omit callback, which defaults to null, and context, pkgName and residBean
     * are all nullable.
     */
    fun launchOverBigApp(
        context: Context?,
        pkgName: String?,
        residBean: ResIdBean?,
        isVirtual: Boolean,
        callback: ((Boolean) -> Unit)? = null
    )

    fun checkOverBigAssetsAndGameInfo(): Boolean

    fun gotoPluginMgrActivity()

    fun getRePluginVersion(): String

    fun onHappenCrash(isJavaType: Boolean)

    fun getCommonParams(isAnalytics: Boolean): Map<String, Any>

    fun getOverBigMetaAppInfo(): MetaAppInfo

    fun getToggleAdapterDisplaySize(): Boolean

    fun buildTime(): String
}
