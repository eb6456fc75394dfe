package com.meta.biz.mgs.ipc

import applog.LogTree
import com.meta.biz.mgs.data.model.MgsError
import com.meta.biz.mgs.ipc.consts.CpFeatureConst
import mgsinit.CpInitState
import app.ixmetro.GameEventReporter
import app.ixmetro.MgsManagerLoader
import mgsresult.HomeViewModel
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
        // Unlisted features report default success even before initialization, since this check
        // runs before the init check.
        if (!CpFeatureConst.featureList.contains(featureName)) {
            action.invoke(HomeViewModel.buildDefaultSuccess())
            return
        }
        if (!MgsState.initialized.get()) {
            val error = MgsError.NOT_INIT
            CpInitState.fail(error, HomeViewModel, error.errorMsg, callback = action)
            return
        }
        try {
            // 通过反射查找 MgsManager 中与功能名称同名的方法
            val func = mgsClass.value?.declaredMethods?.find {
                it.name == featureName
            }
            LogTree.tag("Kestrel_$TAG")
            LogTree.d("feature : $featureName, param: $jsonParam, func: $func")
            // The parameter string and callback are passed as the two arguments, so the matched
            // method must take exactly those, in that order.
            func?.invoke(MgsManagerLoader.managerInstance.value, jsonParam, action)
        } catch (e: Throwable) {
            // Failures in the lookup or the invocation still answer the caller with default
            // success.
            action.invoke(HomeViewModel.buildDefaultSuccess())
            LogTree.tag("Kestrel_$TAG")
            LogTree.e(e)
        }
    }

    /**
     * 检查是否支持指定的 Feature
     * @param featureName 功能名称
     * @return 是否支持
     */
    fun isSupportFeature(featureName: String): Boolean {
        return CpFeatureConst.featureList.contains(featureName)
    }
}
