/*
 * Shuts down a running metaverse game and returns the user to MainActivity. startGameExit posts a
 * paused game-state event and reports the state. When the clear-stack toggle is on and the game's
 * ResIdBean type is neither local nor UCG, it opens MainActivity with clear-stack extras;
 * otherwise it opens MainActivity plainly, and both paths end by killing the game process. Koin
 * services are looked up from KoinHolder and throw if Koin has not started.
 */
package com.meta.box.function.metaverse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.elvotec.CpEventBus
import app.gametime.ActivityLifecycleBase
import app.kv.MetaKVStore
import app.lifecycle5.MetaVerseLoader
import com.meta.box.ad.entrance.adfree.kv.UserZalsaRexKV
import com.meta.box.data.interactor.EmojiInteractor
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.data.model.event.GameStateNoteEvent
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.biztemp.MWBizTemp
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.main.MainActivity
import gamestate.GameStateReporter
import kotlinx.coroutines.MainScope

object MetaverseGameExitHelper {
    /**
     * Resolved on first access. If Koin has not started it throws IllegalStateException, and
     * because lazy does not store a failure, the next access tries again.
     */
    val gameInteractor by lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get<MgsInteractor>()
    }

    val emojiInteractor by lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get<EmojiInteractor>()
    }

    /**
     * The JvmName keeps this getter from clashing on the JVM with getMetaverseService() below,
     * which would otherwise have the same signature.
     */
    @get:JvmName("metaverseServiceValue")
    val metaverseService by lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get<MetaKVStore>()
    }

    /**
     * Created on first access; the no-argument Handler binds to the looper of the thread that
     * first touches it and throws if that thread has none.
     */
    private val handlerProvider by lazy {
        Handler()
    }

    /**
     * MainScope pairs a SupervisorJob with the main dispatcher, so one failed child does not
     * cancel the others; it is shared for the object's lifetime.
     */
    val coroutineScope by lazy {
        MainScope()
    }

    /**
     * Owned by this object rather than by an activity, so view models kept here outlive any single
     * screen.
     */
    val viewModelStore by lazy {
        ViewModelStore()
    }
    /**
     * Evaluated eagerly when the object is initialized, unlike the lazy fields, so touching any
     * member before Koin starts fails during initialization.
     */
    val userZalsaRexKV: UserZalsaRexKV = run {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get<MetaKVStore>().userZalsaRexKV
    }

    /**
     * These lateinit fields are not assigned in this object; reading one before a caller sets it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var resId: ResIdBean

    lateinit var othersInstances: Array<ActivityLifecycleBase>

    lateinit var viewModelFactory: ViewModelProvider.AndroidViewModelFactory


    /**
     * Reads the package and id from the local loader, announces the pause through the event bus
     * and the state reporter, then leaves for MainActivity and kills the game process; the early
     * return keeps the plain launch from also running.
     */
    fun startGameExit(context: Context) {
        val loader = MetaVerseLoader.getLocalLoader()
        val packageName = loader.gamePkg
        val gameId = loader.gameId
        CpEventBus.post(
            GameStateNoteEvent(
                "ActivityPaused",
                "",
                android.os.Process.myPid(),
                packageName,
                gameId,
                true
            )
        )
        GameStateReporter.report(
            packageName,
            gameId,
            true,
            false
        )
        // Only non-local, non-UCG games get the clear-stack launch; other games, and every game
        // when the toggle is off, fall through to the plain launch below.
        if (PandoraToggle.isOpenGameExitClearStack) {
            val resId = findResIdBean(gameId, pkgName = packageName)
            val tsType = resId.tsType
            if (tsType != ResIdBean.TS_TYPE_LOCAL && tsType != ResIdBean.TS_TYPE_UCG) {
                // This is null when gameId is not numeric. A nullable Long goes to putExtra as a
                // Serializable, so null is stored as is.
                val gameIdLong = gameId.toLongOrNull()
                // The category comes from the launch record for the package, not from resId found
                // above, and falls back to a default ResIdBean when none is stored.
                val idCategoryId: Number? = (getMetaverseService().analyticKV.getLaunchResIdBean(packageName)
                    ?: ResIdBean()).categoryID
                // Return to the main screen with the back stack cleared
                Intent(context, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // Starting an activity from a non-activity context requires NEW_TASK, or
                    // startActivity throws.
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    putExtra("KEY_CLEAR_STACK", true)
                    putExtra("KEY_JUMP_ACTION", 11)
                    putExtra("KEY_GAME_PACKAGE_NAME", packageName)
                    // The category extra is added only when present, converted to Int.
                    idCategoryId?.let {
                        putExtra("KEY_CATEGORY_ID", it.toInt())
                    }
                    putExtra("KEY_GAME_ID", gameIdLong)
                }.also {
                    context.startActivity(it)
                }
                // The process is killed only after the intent is sent, and the return skips the
                // second launch.
                MWBizTemp.killGameProcess()
                return
            }
        }
        // On the plain path NEW_TASK is always added, whatever the context type, and no extras are
        // sent.
        Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also {
            context.startActivity(it)
        }
        MWBizTemp.killGameProcess()
    }

    /**
     * Tries the record stored for the game id, then the launch record for the package, then a new
     * ResIdBean, so the result is never null.
     */
    fun findResIdBean(gameId: String, pkgName: String): ResIdBean {
        return getMetaverseService().analyticKV.getResIdBeanByGameId(gameId)
            ?: getMetaverseService().analyticKV.getLaunchResIdBean(pkgName) ?: ResIdBean()
    }

    fun getMetaverseService() = metaverseService

    /**
     * Ends the TS game process (the app's ":m" process), if it runs; called from the host process
     * when the signed-in account changes.
     */
    fun killTsProcess(context: Context) {
        // A missing activity service makes the method return without killing anything.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager ?: return
        // Matches the exact process name; for example, package com.example gives com.example:m.
        val tsProcessName = context.packageName + ":m"
        // runningAppProcesses can be null, in which case nothing is killed; otherwise every
        // matching entry is killed by pid, which works only for processes under the same app uid.
        am.runningAppProcesses?.filter { it.processName == tsProcessName }?.forEach {
            android.os.Process.killProcess(it.pid)
        }
    }
}
