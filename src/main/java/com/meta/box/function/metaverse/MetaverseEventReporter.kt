/*
 * Turns the engine-start and game-open events into at most one daily game result report, stored
 * through two key-value fields. A start event saves a JSON launch key for today. A later open
 * event that matches the saved game and user reports success or failure from its "result" param; a
 * second start on the same day reports failure for the saved game. Each report writes today into
 * firstLaunchTime, and the day comparison then filters out later events that day. Local games,
 * found by resource id, are never reported.
 */
package com.meta.box.function.metaverse

import app.analytics.EventCatalog
import app.events.PandoraCore
import app.kv.MetaKVStore
import app.util.mapToJsonString
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.function.analytics.resid.ResIdBean
import logging.Logger2
import org.koin.core.context.GlobalContext
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 引擎事件上报独立类
 */
class MetaverseEventReporter {
    /**
     * Resolved from Koin on first use, so Koin must be started before the first tracked event.
     */
    private val metaKV: MetaKVStore by lazy { GlobalContext.get().get<MetaKVStore>() }
    private val userInteractor: AccountInteractor by lazy { GlobalContext.get().get<AccountInteractor>() }
    /**
     * Produces yyyy-MM-dd strings, which serve both as the stored day key and, with the dashes
     * removed, as comparable integers.
     */
    private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }

    private fun reportGameResult(
        day: String,
        success: Boolean,
        gameId: String,
        gameName: String,
        gamePkg: String,
    ) {
        // Recording today here is what makes the filter in trackEvent reject every later event for
        // the same day.
        metaKV.tsKV.firstLaunchTime = day

        PandoraCore.sendEvent(EventCatalog.GAME_RESULT_REPORT) { params -> with(params) {
            put("results", if (success) "success" else "fail")
            put("gameid", gameId)
            put("gamename", gameName)
            put("packagename", gamePkg)
        } }
    }

    /**
     * Params are read for gameid, gamename, packagename and result; any other event name returns
     * at once.
     */
    fun trackEvent(event: String, params: Map<String, Any>) {
        // 仅处理引擎启动和游戏加载完成事件
        if (event != "mw_engine_start_tick" && event != "mw_start_game_open") return

        // 获取准备参数 (懒加载)
        val day = dateFormat.format(System.currentTimeMillis())
        // Falls back to an empty uuid when no user info is loaded, so open-event matching then
        // compares against an empty stored uuid.
        val uuid = userInteractor.userInfoData.value?.uuid.orEmpty()
        val prepareParams = PrepareParams(event, params, day, uuid)

        Logger2.tree.log("PrepareParams = $prepareParams")

        // 检查事件是否可传输
        val isTransfer =
            // 过滤事件：仅处理引擎启动和游戏打开事件
            if (prepareParams.event != "mw_engine_start_tick" && prepareParams.event != "mw_start_game_open") {
                Logger2.tree.log("事件被过滤：${prepareParams.event}")
                false
            } else {
                // 过滤本地游戏：跳过TS_TYPE_LOCAL类型的游戏
                val resIdBean = metaKV.analyticKV
                    .getResIdBeanByGameId(prepareParams.gameId)
                    ?: metaKV.analyticKV
                        .getLaunchResIdBean(prepareParams.gamePkg)
                    ?: ResIdBean()
                // The resource bean is looked up by game id first, then by launch package, and an
                // empty ResIdBean is used when neither exists.
                if (resIdBean.tsType == ResIdBean.TS_TYPE_LOCAL) {
                    Logger2.tree.log("是本地游戏：${prepareParams.gameId} ${prepareParams.gamePkg}")
                    false
                } else if (
                    // 过滤重复事件：今日已上报则跳过
                    VersionCodeParser(metaKV.tsKV.firstLaunchTime)
                    < VersionCodeParser(prepareParams.day)
                ) {
                    // The last reported day is smaller than today only until the first result of
                    // today is sent; an empty stored value parses to 0, so the first ever event
                    // passes.
                    true
                } else {
                    Logger2.tree.log("今日已发送：${prepareParams.day}")
                    false
                }
            }

        if (!isTransfer) {
            return
        }

        // 处理开始事件
        if (event == "mw_engine_start_tick") {
            // Returns null when nothing is stored or the JSON cannot be parsed; either way the
            // start is saved as a fresh key.
            val launchKey = PrepareParams.PrepareParamsLoader.load(metaKV)
            if (launchKey?.day != prepareParams.day) {
                // 保存今日启动的Key
                Logger2.tree.log("START_EVENT 保存今日启动的Key")
                // Overwrites the previous key, so only the latest start of a day can later be
                // matched by an open event.
                metaKV.tsKV.firstLaunchKey = (mapOf(
                        "event" to prepareParams.event,
                        "day" to prepareParams.day,
                        "uuid" to prepareParams.uuid,
                        "gameId" to prepareParams.gameId,
                        "gameName" to prepareParams.gameName,
                        "gamePkg" to prepareParams.gamePkg
                    )).mapToJsonString()
            } else {
                // 同一天重复启动，上报失败结果
                Logger2.tree.log("START_EVENT 判定失败 ： ${metaKV.tsKV.firstLaunchKey}")
                // A second start on a day that already has a key means the first launch never
                // opened, so that stored game is reported as failed.
                reportGameResult(
                    day = prepareParams.day,
                    success = false,
                    gameId = launchKey.gameId,
                    gameName = launchKey.gameName,
                    gamePkg = launchKey.gamePkg
                )
            }
        }

        // 处理游戏打开事件
        if (event == "mw_start_game_open") {
            val launchKey = PrepareParams.PrepareParamsLoader.load(metaKV)
            // An open event with no key for today, such as one without a preceding start, reports
            // nothing.
            if (launchKey != null && launchKey.day == prepareParams.day) {

                Logger2.tree.log("END_EVENT launchKey = $launchKey")

                // 检查游戏ID和UUID匹配
                if (launchKey.gameId == prepareParams.gameId && launchKey.uuid == prepareParams.uuid) {
                    // 解析游戏打开结果参数
                    val success = runCatching {
                        // Only the exact strings "true" or "false" parse; for example "1" or
                        // "TRUE" give null and so false, as does a missing key.
                        if (params.containsKey("result")) {
                            params["result"].toString().toBooleanStrictOrNull() ?: false
                        } else {
                            false
                        }
                    }.getOrElse { false }
                    Logger2.tree.log("END_EVENT 判定埋点结果， success = $success")

                    // 上报游戏打开结果
                    reportGameResult(
                        day = launchKey.day,
                        success = success,
                        gameId = launchKey.gameId,
                        gameName = launchKey.gameName,
                        gamePkg = launchKey.gamePkg
                    )
                } else {
                    Logger2.tree.log("END_EVENT 判定失败")
                    // A mismatched game or user still closes today's attempt, as a failure for the
                    // stored game rather than the opened one.
                    reportGameResult(
                        day = launchKey.day,
                        success = false,
                        gameId = launchKey.gameId,
                        gameName = launchKey.gameName,
                        gamePkg = launchKey.gamePkg
                    )
                }
            }
        }
    }
}
