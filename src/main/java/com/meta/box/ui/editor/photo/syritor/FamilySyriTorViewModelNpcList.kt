/*
 * Emits exactly one DataResult with the family NPC list, then returns. A non-empty cached list
 * wins outright; otherwise the first value of the remote config flow is parsed from JSON, and only
 * a non-empty parse is saved and emitted as success. Every other path emits an error.
 */
package com.meta.box.ui.editor.photo.syritor

import app.family.match.FamilySyriTorViewModel
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.family.FamilyMatchNpc
import com.meta.box.data.model.editor.family.FamilyMatchNpcList
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

suspend fun FamilySyriTorViewModel.getNpcListFlow(flowCollector: FlowCollector<DataResult<FamilyMatchNpcList>>) {
    // 优先使用缓存的NPC列表
    val cachedList = metaKV.tTaiKV.getFamilyNpcList()
    if (!cachedList.isNullOrEmpty()) {
        flowCollector.emit(DataResult.success(FamilyMatchNpcList(cachedList)))
        return
    }
    // 缓存为空时从TTai配置(770880)拉取
    val result = repository.getTTaiConfig(770880).firstOrNull()
    if (result != null && result.isSuccess) {
        val value = result.data?.value
        if (!value.isNullOrEmpty()) {
            val list = GsonUtil.gsonSafeParseCollection<List<FamilyMatchNpc>>(result.data?.value)
            if (!list.isNullOrEmpty()) {
                // The config is persisted only after its value parsed into a non-empty list.
                result.data?.let { metaKV.tTaiKV.saveConfig(it) }
                flowCollector.emit(DataResult.success(FamilyMatchNpcList(list)))
            } else {
                flowCollector.emit(DataResult.error("列表为空"))
            }
            return
        }
    }
    // Reached when the flow emitted nothing, the call failed or the value was blank; the message
    // is null when nothing was emitted.
    flowCollector.emit(DataResult.error(result?.message))
}
