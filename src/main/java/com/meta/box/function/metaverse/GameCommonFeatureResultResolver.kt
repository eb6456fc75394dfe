/*
 * Routes a game feature result by its feature string. The params map is turned into JSON, parsed
 * into a raw model and converted with toFormedInfo. The converted value is then emitted on a
 * RalviLiaInteractor flow from a GlobalScope coroutine. Feature strings other than the two handled
 * here are ignored.
 */
package com.meta.box.function.metaverse

import com.meta.biz.ugc.model.GameCommonFeatureResult
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.model.editor.family.LocalChildResultRaw
import com.meta.box.data.model.editor.family.LocalRalviLiaResultRaw
import com.meta.box.util.GsonUtil
import app.util.mapToJsonString
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

object GameCommonFeatureResultResolver {
    fun dispatchCommonFeatureResult(result: GameCommonFeatureResult) {
        when (result.feature) {
            "create_child" -> {
                //统一格式
                //1、获取原生数据
                //2、经过业务内更新后 按照类型封装成对应的类 分发给具体的功能使用
                val bean = GsonUtil.gsonSafeParseCollection<LocalChildResultRaw>(result.params?.mapToJsonString())
                // A null parse result or a null converted value emits nothing.
                bean?.toFormedInfo()?.let { newChildPojo ->
                    GlobalScope.launch {
                        // The interactor is looked up from Koin inside the coroutine, and emit
                        // suspends there rather than in the caller.
                        GlobalContext.get().get<RalviLiaInteractor>().voiceSounds.emit(newChildPojo)
                    }
                }
            }
            "create_family_photo" -> {
                val bean = GsonUtil.gsonSafeParseCollection<LocalRalviLiaResultRaw>(result.params?.mapToJsonString())
                bean?.toFormedInfo()?.let {
                    GlobalScope.launch {
                        GlobalContext.get().get<RalviLiaInteractor>().pendingInvites.emit(it)
                    }
                }
            }

            else -> {

            }
        }
    }
}
