/*
 * Coordinates game-quit detection. checkQuit offers a GameQuitInfo to each registered
 * GameQuitHandler in order until one returns true. delayExitCheckUntilResume stores a per-package
 * DelayedExitCheckRecord, which makes checkGameQuitStatusTask skip that package. recordGameResumed
 * posts a GameResumedEvent on CpEventBus, and onGameActiveEvent then deletes the record and
 * cancels gameQuitJob if it is running. The KV store and API service come from Koin on first
 * access, so Koin must be started before either is read.
 */
package app.quit

import android.app.Activity
import app.elvotec.CpEventBus
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import app.quit.check.BtAssociationQuitChecker
import app.ugc.comment.UgcCommentQuitChecker
import appraise.GameAppraiseHandler
import com.meta.box.data.model.game.DelayedExitCheckRecord
import com.meta.box.data.model.game.GameQuitInfo
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.GsonUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * 游戏退出状态检测器
 * 负责处理游戏退出时的检测逻辑，包括：
 * 1. 延迟退出检查
 * 2. 游戏退出事件通知
 * 3. 与其他模块的协调
 */
object GameQuitChecker {
    /**
     * 游戏恢复事件数据类
     * @param packageName 游戏包名
     * @param gameId 游戏ID
     * @param tsGame 是否为TS游戏
     */
    data class GameResumedEvent(
        val packageName: String,
        val gameId: String?,
        val tsGame: Boolean
    )

    // MMKV实例的懒加载初始化
    private val gameQuitKvLazy = lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<MetaKVStore>()
    }

    // API服务的懒加载初始化
    private val metaverseApiLazy = lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<MetaApiService>()
    }

    // 协程作用域的懒加载初始化
    val coroutineScopeLazy = lazy { MainScope() }

    /**
     * Reading this throws IllegalStateException if KoinHolder has no KoinApplication yet.
     */
    val metaverseApi by metaverseApiLazy

    // 游戏退出处理器列表
    private val observers = ArrayList<GameQuitHandler>().apply {
        // This order is the order in which checkQuit consults handlers, so an earlier handler
        // returning true hides the quit from later ones.
        add(BtAssociationQuitChecker)
        add(GameAppraiseHandler)
        add(UgcCommentQuitChecker)
    }

    val gameQuitKv by gameQuitKvLazy

    /**
     * QuitActivityLifecycleCallbacks sets this to the latest check job.
     */
    var gameQuitJob: Job? = null

    /**
     * 处理游戏退出事件
     * @param activity 当前Activity
     * @param gameQuitInfo 游戏退出信息
     */
    suspend fun checkQuit(activity: Activity, gameQuitInfo: GameQuitInfo) {
        val pkg = gameQuitInfo.pkg
        val name = gameQuitInfo.gameDisplayName
        val gameId = gameQuitInfo.gameId
        // Milliseconds the game ran: started at 1,000,000 and checked at 1,060,000 gives 60,000.
        // This value and quitReason are only logged.
        val delta = System.currentTimeMillis() - gameQuitInfo.startTimestamp
        val quitReason = 0
        Timber.d("onGameQuit activity:$activity pkg:$pkg name:$name gameId:$gameId delta:$delta quitReason:$quitReason")
        // Iterates over a copy of the list; return leaves checkQuit at the first handler whose
        // result equals true.
        ArrayList(observers).forEach { observer ->
            if (observer.onGameQuit(activity, gameQuitInfo) == true) {
                return
            }
        }
    }

    /**
     * 接收游戏恢复事件
     * @param event 游戏恢复事件数据
     */
    @Subscribe
    fun onGameActiveEvent(event: GameResumedEvent) {
        val packageName = event.packageName
        Timber.d("Received GameResumedEvent packageName:${packageName} gameId:${event.gameId} tsGame:${event.tsGame}")
        val kv = gameQuitKv.gameQuitKV
        // Removing the record lets later runs of checkGameQuitStatusTask report a quit for this
        // package again.
        kv.getKv().remove("delayed_exit_check_record_" + packageName)
        gameQuitJob?.takeIf { it.isActive }?.cancel(CancellationException("GameQuit job canceled by game resumed event"))
    }

    /**
     * 安排游戏退出检测任务
     * @param pkgName 游戏包名
     * @param gameId 游戏ID
     * @param isMgs 是否为MGS/TS游戏
     * @param isPcdk 是否来自游戏评价
     */
    fun scheduleQuitCheck(
        pkgName: String,
        gameId: Long?,
        isMgs: Boolean,
        isPcdk: Boolean
    ) {
        // The returned Job is not stored, so onGameActiveEvent cannot cancel this routine.
        coroutineScopeLazy.value.launch(
            block = RecordStartGameRoutine(
                gameId,
                pkgName,
                isMgs,
                isPcdk
            )
        )
    }

    /**
     * 延迟退出检查直到游戏恢复
     * @param packageName 游戏包名
     */
    fun delayExitCheckUntilResume(packageName: String) {
        Timber.d("delayExitCheckUntilGameResume pkg:$packageName")
        val kv = gameQuitKv.gameQuitKV
        val record = DelayedExitCheckRecord(packageName, System.currentTimeMillis())
        // The key must match the one read by checkGameQuitStatusTask and removed in
        // onGameActiveEvent.
        val key = "delayed_exit_check_record_" + record.pkg
        val json = GsonUtil.safeToJson(record, "")
        kv.getKv().putString(key, json)
    }

    /**
     * 记录游戏恢复事件
     * @param packageName 游戏包名
     * @param gameId 游戏ID
     * @param tsGame 是否为TS游戏
     */
    fun recordGameResumed(packageName: String, gameId: String?, tsGame: Boolean) {
        Timber.d("recordGameResumed packageName:$packageName gameId:$gameId tsGame:$tsGame")
        CpEventBus.post(GameResumedEvent(
            packageName = packageName,
            gameId = gameId,
            tsGame = tsGame
        ))
    }
}
