/*
 * Handles a jump into a game. It completes the ResIdBean from the jump message, tracks a GAME_JUMP
 * event, stores the server type and the bean for later lookup, and schedules a play time update.
 * For local UGC with a path, ResolveFileIdCoroutine reads editor_config_json.txt in the project
 * directory on the IO dispatcher and applies its fileId to the bean. For the UCG type, the numeric
 * game id is sent to the API service instead. The bean is the same object passed in, so changes
 * made through it reach the caller's instance.
 */
package com.meta.box.function.metaverse

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.data.api.MetaApiService
import com.meta.biz.ugc.model.MWJumpGameMsg
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import app.gametime.GameTimeTracker
import app.gametime.SingleGameTimeUpdate
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import app.ugc.EditorConfigParser

class HandleGameJumpCoroutine(
    private val msg: MWJumpGameMsg,
    private val bean: ResIdBean,
    private val params: MutableMap<String, Any?>,
    private val jumpHandler: GameTimeTracker
) {

    suspend fun run() {
        val resolvedBean = bean
        if (msg.ugcType == ResIdBean.TS_TYPE_LOCAL && msg.ugcPath.isNotEmpty()) {
            resolvedBean.setPath(msg.ugcPath)
            withContext(Dispatchers.IO) { ResolveFileIdCoroutine(msg, resolvedBean).run() }
        } else if (msg.ugcType == ResIdBean.TS_TYPE_UCG) {
            // A gameId that is not a valid Long skips the API call.
            msg.gameId.toLongOrNull()?.let { viewGameId ->
                GlobalContext.get().get<MetaApiService>().onUgcGameJump(viewGameId)
            }
        }
        // The report parameters are built only after the bean has been completed, so they include
        // the path and any fileId set above.
        params.putAll(ResIdUtils.buildReportParams(resolvedBean, false))
        EventTracker.trackWithMap(EventCatalog.GAME_JUMP, params)

        MetaverseGameExitHelper.getMetaverseService().serverConfigStore.saveMetaServerType(msg.gameId, msg.mwServerType)
        MetaverseGameExitHelper.getMetaverseService().getResIdStore().saveResIdBean(msg.gameId, resolvedBean)
        MetaverseGameExitHelper.getMetaverseService().getResIdStore().saveResIdBeanByPackage(msg.packageName, resolvedBean)
        // resId is cleared only after the bean has been saved under both the game id and the
        // package name.
        MetaverseGameExitHelper.resId = null
        val gameId = msg.gameId
        val packageName = msg.packageName
        // 延迟 1 秒后在全局作用域更新游戏时长
        GlobalScope.launch { SingleGameTimeUpdate(1000L, true, jumpHandler, gameId, packageName).run() }
    }

    class ResolveFileIdCoroutine(
        private val msg: MWJumpGameMsg,
        private val bean: ResIdBean
    ) {

        suspend fun run(): ResIdBean? {
            val projectDir = File(msg.ugcPath)
            val jsonTxt = File(projectDir, "editor_config_json.txt")
            val entity = withContext(Dispatchers.IO) { EditorConfigParser(jsonTxt).run() }
            // Returns null when the config cannot be parsed or has no fileId; otherwise it returns
            // the result of setFileId.
            return entity?.fileId?.let { fileId -> bean.setFileId(fileId) }
        }
    }
}
