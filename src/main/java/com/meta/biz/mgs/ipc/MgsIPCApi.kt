/*
 * Dispatches a named feature call to the same-named method on a reflectively loaded manager and
 * replies through a string callback. Names outside the feature list get a success reply, and names
 * that pass the list before initialization get the not-init error.
 */
package com.meta.biz.mgs.ipc

import logging.Logger2
import com.meta.biz.mgs.data.model.MgsError
import com.meta.biz.mgs.ipc.consts.CpFeatureConst
import app.ixmetro.GameEventReporter
import app.ixmetro.MgsManagerLoader
import app.lifecycle5.MetaVerseResponses
import mgs.event.MgsState

object MgsIPCApi {

    private const val TAG = "FeatureManager"

    /**
     * 连接通知事件服务
     */
    fun connectionNotifyEventService(){
        GameEventReporter.connect()
    }

    /**
     * 处理 Feature 调用
     * @param featureName 功能名称
     * @param jsonParam 参数字符串
     * @param action 回调函数
     */
    fun handleFeature(featureName: String, jsonParam: String, action: (String) -> Unit) {
        val mgsClass = MgsManagerLoader.managerClass
        // The list check runs before the init check, so an unlisted name answers success even when
        // the service is not initialized.
        if (!CpFeatureConst.INSTANCE.featureList.contains(featureName)) {
            action.invoke(MetaVerseResponses.successResponse())
            return
        }
        if (!MgsState.initialized.get()) {
            val error = MgsError.NOT_INIT
            action.invoke(MetaVerseResponses.buildDefaultResponse(error.errorMsg, error.errorCode))
            return
        }
        try {
            // 通过反射查找 MgsManager 中与功能名称同名的方法
            val func = mgsClass?.declaredMethods?.find {
                it.name == featureName
            }
            Logger2.tag("Kestrel_$TAG")
            Logger2.d("feature : $featureName, param: $jsonParam, func: $func")
            func?.invoke(MgsManagerLoader.managerInstance, jsonParam, action)
        } catch (e: Throwable) {
            // Exceptions thrown inside the target method also land here.
            action.invoke(MetaVerseResponses.successResponse())
            Logger2.tag("Kestrel_$TAG")
            Logger2.e(e)
        }
    }

    /**
     * 检查是否支持指定的 Feature
     * @param featureName 功能名称
     * @return 是否支持
     */
    fun isSupportFeature(featureName: String): Boolean {
        // True does not guarantee a matching manager method exists.
        return CpFeatureConst.INSTANCE.featureList.contains(featureName)
    }
}
