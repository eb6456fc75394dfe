/*
 * Implements IAppModuleWithHost by delegating every method to the IAppModule instance that
 * ModulesMgr returns. No state is kept here: each call does a fresh lookup, so the answer comes
 * from whatever ModulesMgr hands back at that moment. Values such as pluginVersionMap,
 * rePluginVersion and buildConfigMap are read as Kotlin properties of that interface. Results and
 * exceptions pass through unchanged.
 */
package com.meta.box.apisimpl

import android.content.Context
import androidx.annotation.Keep
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.pojos.MetaAppInfo
import com.meta.router.ModulesMgr
import com.meta.router.interfaces.IAppModule
import com.meta.shadow.apis.interfaces.IAppModuleWithHost

@Keep
class AppModuleWithHostImpl : IAppModuleWithHost {
    /**
     * This is not cached, so every method depends on ModulesMgr's state at the moment of the call
     * rather than when this object was created.
     */
    private fun getInterface(): IAppModule {
        return ModulesMgr.get(IAppModule::class.java)
    }


    override fun getPluginVersionMap(): Map<String, Int> {
        return getInterface().pluginVersionMap
    }

    override fun getCommonParams(isAnalytics: Boolean): MutableMap<String, Any> {
        return getInterface().getCommonParams(isAnalytics)
    }

    override fun getRePluginVersion(): String {
        return getInterface().rePluginVersion
    }

    override fun getToggleAdapterDisplaySize(): Boolean {
        return getInterface().toggleAdapterDisplaySize
    }

    override fun onHappenCrash(isJavaType: Boolean) {
        return getInterface().onHappenCrash(isJavaType)
    }

    override fun gotoPluginMgrActivity() {
        getInterface().gotoPluginMgrActivity()
    }


    @Throws(IllegalAccessException::class)
    override fun getBuildConfigMap(): MutableMap<String, Any> {
        return getInterface().buildConfigMap
    }

    override fun buildTime(): String {
        return getInterface().buildTime()
    }


    override fun checkOverBigAssetsAndGameInfo(): Boolean {
        return getInterface().checkOverBigAssetsAndGameInfo()
    }

    override fun getOverBigMetaAppInfo(): MetaAppInfo {
        return getInterface().overBigMetaAppInfo
    }

    override fun isOverBigAppInstalled(pkg: String?): Boolean {
        return getInterface().isOverBigAppInstalled(pkg)
    }

    /**
     * All arguments, including a null context, package name, residBean or callback, are forwarded
     * as they are, so any null handling lives in IAppModule.
     */
    override fun launchOverBigApp(
        context: Context?,
        pkgName: String?,
        residBean: ResIdBean?,
        isVirtual: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        getInterface().launchOverBigApp(context, pkgName, residBean, isVirtual, callback)
    }

    override fun reportBootTime(
        hasFocus: Boolean,
        isPaused: Boolean,
        referrer: String,
        className: String
    ) {
        getInterface().reportBootTime(hasFocus, isPaused, referrer, className)
    }
}
