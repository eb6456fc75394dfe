/*
 * Declares the app API that plugin code calls on the host, offering the same operations as
 * IAppModule but returning MutableMap for common parameters, build config and plugin versions. The
 * @Api annotation carries a description, an implementation class name and a minimum version number
 * as metadata.
 */
package com.meta.shadow.apis.interfaces

import android.content.Context
import com.meta.apis.annotations.Api
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.pojos.MetaAppInfo

/**
 * 插件内可使用的app模块内对应的api
 */
@Api(
    desc = "App获取宿主数据的接口",
    implClassName = "com.meta.box.apisimpl.AppModuleWithHostImpl",
    minVersion = 2472100
)
interface IAppModuleWithHost {

    fun getCommonParams(isAnalytics: Boolean): MutableMap<String, Any>

    fun reportBootTime(
        hasFocus: Boolean, isPaused: Boolean, referrer: String, className: String
    )

    fun isOverBigAppInstalled(pkg: String?): Boolean

    fun launchOverBigApp(
        context: Context?,
        pkgName: String?,
        residBean: ResIdBean?,
        isVirtual: Boolean,
        callback: ((Boolean) -> Unit)? = null
    )

    fun checkOverBigAssetsAndGameInfo(): Boolean

    fun gotoPluginMgrActivity()

    /**
     * As in IAppModule, Java callers must handle the declared IllegalAccessException.
     */
    @Throws(IllegalAccessException::class)
    fun getBuildConfigMap(): MutableMap<String, Any>

    fun getOverBigMetaAppInfo(): MetaAppInfo

    fun getRePluginVersion(): String

    fun buildTime(): String

    fun onHappenCrash(isJavaType: Boolean)

    fun getPluginVersionMap(): MutableMap<String, Int>

    fun getToggleAdapterDisplaySize(): Boolean
}
