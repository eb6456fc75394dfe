/*
 * Loads the local drafts and repairs at most one draft that was published but has no id. It then
 * fetches audit status for every draft id in batches of up to 20 and copies it onto the drafts
 * before emitting that same list. The repair writes the id both into the draft's config file and
 * into its in-memory config, so the later id list includes it. Any failure during the repair is
 * logged and skipped.
 */
package app.repository

import logging.Logger2
import app.ugc.EditorLocalHelper
import app.ugc.RewriteJsonFile
import app.ugc.SetIdAction
import com.meta.biz.ugc.model.UgcDraftInfo
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.editor.EditorLocalStatusInfo
import java.io.File
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * 获取本地草稿列表，并补充每个草稿的审核状态
 */
class EditorLocalStatusCoroutine(private val services: EditorServices) {

    suspend operator fun FlowCollector<List<UgcDraftInfo?>>.invoke() {
        val localDraftList = EditorLocalHelper.loadDraftList()

        // 已发布过但本地配置缺少id的草稿：按包名查回id并写回配置文件
        val targetGamePath = localDraftList.firstOrNull { ugcDraftInfo ->
            val checkTime = ugcDraftInfo.jsonConfig.checkTime ?: 0L
            // Missing timestamps count as 0, so a never-published draft never qualifies. For
            // example, checkTime 100 with lastPublishTimestamp 200 and no id matches.
            val lastPublishTimestamp = ugcDraftInfo.jsonConfig.lastPublishTimestamp ?: 0L
            (checkTime < lastPublishTimestamp && lastPublishTimestamp != 0L) && (ugcDraftInfo.jsonConfig.id.isNullOrEmpty() && ugcDraftInfo.jsonConfig.packageName != null)
        }
        targetGamePath?.let { ugcDraftInfo ->
            runCatching {
                val result = services.metaApi.getIdByPackageName(ugcDraftInfo.jsonConfig.packageName!!)

                val id = result.data
                if (id != null) {
                    // The file rewrite runs on the IO dispatcher, and the in-memory id is set only
                    // after it returns.
                    val rewriteResult = withContext(
                        Dispatchers.IO,
                        RewriteJsonFile(
                            file = File(ugcDraftInfo.path),
                            repair = SetIdAction(id)
                        )
                    )
                    Logger2.log("checkcheck, result:$rewriteResult")
                    ugcDraftInfo.jsonConfig.id = id
                }
            }.getOrElse {
                Logger2.d("checkcheck, getOrElse:$it")
            }
        }
        val gameIdList = localDraftList.mapNotNull { ugcDraftInfo ->
            ugcDraftInfo.jsonConfig.id
        }
        // With no ids there is nothing to query, so the drafts are emitted with their audit fields
        // untouched.
        if (gameIdList.isEmpty()) {
            emit(localDraftList)
            return
        }
        val list = arrayListOf<EditorLocalStatusInfo.Item>()
        // 每次最多查询20个id
        val loopCount = gameIdList.size / 20
        // The range includes loopCount. So 45 ids give slices 0-20, 20-40 and 40-45, while 40 ids
        // give an empty third slice that the isNotEmpty check skips.
        for (currentIndex in 0..loopCount) {
            val startIndex = 20 * currentIndex
            val endIndex = min(20 * (currentIndex + 1), gameIdList.size)
            val newList = gameIdList.subList(startIndex, endIndex)
            if (newList.isNotEmpty()) {
                val result = DataSource2.instance.getDataResult {
                    services.metaApi.getEditorLocalStatus(
                        hashMapOf(
                            "bizIdList" to newList
                        )
                    )
                }
                result.data?.list?.let { items ->
                    if (items.isNotEmpty()) {
                        list.addAll(items)
                    }
                }
            }
        }

        // If two items share a bizId, the last one wins.
        val map = list.associateBy { item ->
            item.bizId
        }

        // Drafts with no matching item have their audit fields set to null.
        localDraftList.forEach { ugcDraftInfo ->
            val item = map[ugcDraftInfo.jsonConfig.id]
            ugcDraftInfo.auditStatus = item?.auditStatus
            ugcDraftInfo.auditStatusDesc = item?.auditStatusDesc
        }
        emit(localDraftList)
    }
}
