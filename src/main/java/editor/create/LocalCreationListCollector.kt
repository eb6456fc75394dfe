/*
 * Builds the local creation list from saved drafts and emits it once as a success. First it tries
 * to restore a missing id for one draft, looking the id up by package name and writing it into the
 * draft's json file. Drafts with ids then get audit status and ugid from the owner's status
 * lookup. Matching games are attached to their drafts, and their ids are added to the owner's
 * loadedGameIds.
 */
package editor.create

import app.ugc.EditorLocalHelper
import app.ugc.RewriteJsonFile
import app.ugc.SetIdAction
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.EditorCreationCombineResult
import com.meta.box.data.model.editor.EditorCreationShowInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.Logger2
import java.io.File

class LocalCreationListCollector(private val owner: EditorCreateViewModel) {

    suspend fun collect(collector: FlowCollector<DataResult<EditorCreationCombineResult>>) {
        val draftList = EditorLocalHelper.loadDraftList()
        val localCreationList = draftList
            .map { EditorCreationShowInfo(it, null) }
            .toMutableList()

        // The first draft that was published after its last check but has no id gets its id restored
        localCreationList.firstOrNull { item:EditorCreationShowInfo ->
            val checkTime = item.draftInfo?.jsonConfig?.checkTime ?: 0L
            val lastPublishTimestamp = item.draftInfo?.jsonConfig?.lastPublishTimestamp ?: 0L

            // Both timestamps default to 0, so a draft that was never published is skipped. For
            // example, checkTime 100 with lastPublishTimestamp 200 and no id qualifies.
            checkTime < lastPublishTimestamp && lastPublishTimestamp != 0L && item.draftInfo?.jsonConfig?.id.isNullOrEmpty()
                    && item.draftInfo?.jsonConfig?.packageName != null && item.draftInfo?.path != null

        }?.let { item ->
            runCatching {
                // A failure in the lookup or the file rewrite is caught and only logged, so the
                // list is still emitted. A null id leaves the draft unchanged.
                owner.metaRepository.getIdByPackageName(item.draftInfo?.jsonConfig?.packageName!!).first()?.data?.let {
                    val result = withContext(Dispatchers.IO){
                        RewriteJsonFile(File(item.draftInfo?.path!!), SetIdAction(it))
                    }
                    Logger2.log("checkcheck, result:$result")
                    // Updating the in-memory config as well means the id collection below includes
                    // this draft.
                    item.draftInfo?.jsonConfig?.id = it
                }
            }.getOrElse {
                Logger2.d("checkcheck, getOrElse:$it")
            }
        }

        val ids = localCreationList.mapNotNull { it.draftInfo?.jsonConfig?.id }

        // With no ids there is nothing to query, so the drafts are emitted without audit or game
        // data.
        if (ids.isEmpty()) {
            collector.emit(DataResult.success(
                EditorCreationCombineResult(localCreationList, draftInfoInvalid = false)
            ))
            return
        }


        val localStatus = owner.collectLocalStatus(ids)

        // Only entries with a ugid and an auditStatus of 3 are looked up as games.
        val gameIds = localStatus
            .filter { it.ugid != null && it.auditStatus == 3 }
            .map { item -> item.ugid!! }
            .toMutableList()

        val games = owner.collectGames(gameIds)

        val localCreationMap = localStatus.associateBy { it.bizId }

        // Game ids are turned into strings so they can match the ugid keys.
        val gameMap = games.associateBy { it.id.toString() }
        localCreationList.forEach {
            // A draft with no matching status entry has its audit fields and ugid set to null.
            val item = localCreationMap[it.draftInfo?.jsonConfig?.id]
            it.draftInfo?.auditStatus = item?.auditStatus
            it.draftInfo?.auditStatusDesc = item?.auditStatusDesc
            it.draftInfo?.ugid = item?.ugid
            gameMap[it.draftInfo?.ugid]?.let { game ->
                it.ugcInfo = game
                owner.loadedGameIds.add(game.id)
            }
        }

        collector.emit(
            DataResult.success(
                EditorCreationCombineResult(
                    localCreationList,
                    draftInfoInvalid = false
                )
            )
        )
    }
}
