/*
 * Emits the NPC invite list into a flow, reading the NPC list cached in tTaiKV first and fetching
 * a remote config only when that cache is missing or empty. Both paths build the list with
 * buildNpcInviteList, and the remote path stores the config before it emits.
 */
package com.meta.box.ui.editor.photo.invite

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.family.FamilyMatchNpc
import com.meta.box.data.model.editor.family.SolsaNexShowInfo
import com.meta.box.util.GsonUtil
import app.solsanex.ShareViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

suspend fun FlowCollector<DataResult<MutableList<SolsaNexShowInfo>?>>.emitNpcList(viewModel: ShareViewModel) {
    val cacheData = viewModel.metaKV.tTaiKV.getFamilyNpcList()
    // An empty cached list counts as a miss; the return stops a second emission after a cache hit.
    if (null != cacheData && cacheData.isNotEmpty()){
        emit(
            DataResult.success(
                viewModel.buildNpcInviteList(cacheData)
            )
        )
        return
    }
    // TTai config whose value holds the NPC list as JSON
    viewModel.repository.getTTaiConfig(770880).firstOrNull().let {
        // Success needs a non-null result, isSuccess and non-null data. The config is saved before
        // its JSON value is parsed into FamilyMatchNpc entries.
        if (it != null && it.isSuccess && it.data != null){
            viewModel.metaKV.tTaiKV.saveConfig(it.data!!)
            emit(
                DataResult.success(
                    viewModel.buildNpcInviteList(
                        GsonUtil.gsonSafeParseCollection<List<FamilyMatchNpc>>(it.data!!.value)
                    )
                )
            )
        }else{
            // An empty flow makes firstOrNull return null, so the error then carries a null
            // message.
            emit(
                DataResult.error(it?.message)
            )
        }
    }
}
