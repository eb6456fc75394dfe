package com.meta.box.testing

import android.app.Activity
import com.meta.box.testing.AppStart.tap
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.core.app.BundleCompat
import com.meta.biz.mgs.ipc.provider.CpInvokeProvider
import com.meta.biz.mgs.ipc.service.IxmeTroEventService
import com.meta.mgsipclib.IMGSProviderCallback
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.delegate.AppRuntime
import app.navigation.GameDetailNavigator
import backgame.BackGameData
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.assist.bridge.HostTransformActivity
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import com.meta.box.ui.view.DownloadProgressButton
import core.client.MetaCore
import com.meta.verse.lib.MetaVerseCore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The engine's side of a game it runs, which the overlay jobs play: the game's application and activity reported through the app's engine hook. */
object GameProcess {
    /** The game's application as the engine creates it. */
    class GameApp(base: Context, private val packageName: String) : Application() {
        init { attachBaseContext(base) }

        override fun getPackageName() = packageName
    }

    /** The game's activity as the engine runs it: it names the game's package. */
    class GameActivity : Activity() {
        override fun getPackageName(): String = intent?.`package` ?: super.getPackageName()
    }

    /** An MGS game (gameFlag 1) the backend adds to its games (config.json moreGames): id 1005, com.example.game.room. */
    const val mgsGame = """[{"id": 1005, "packageName": "com.example.game.room", "displayName": "Room Chess", "iconUrl": "http://127.0.0.1/icons/1005.png",
        "briefIntro": "Rooms.", "description": "Chess rooms.", "rating": 4.0, "appVersionName": "1.0", "appVersionCode": 1, "fileSize": 65536,
        "appDownCount": 1, "commentCount": 0, "tabs": [{"id": 1, "name": "简介"}], "cdnUrl": "http://127.0.0.1/apk/1005.apk", "resType": "GAME",
        "installEnvStatus": "VIRTUAL", "tagList": [], "imageUrls": [], "gameFlag": 1}]"""

    /** The game [id] ([packageName]) downloaded and opened from its page, as a user does from [activity]'s start: the page's start button. */
    fun downloadAndOpen(activity: FragmentActivity, id: Long, packageName: String): DownloadProgressButton {
        GameDetailNavigator.navigateToGameDetail(AppStart.until { activity.shown<MainFragment>() }, id, ResIdBean(), packageName)
        val button = AppStart.until { activity.shown<GameDetailFragment>() }.binding.bottomBar.dpnGameDetailStartGame
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "下载游戏" } }
        button.tap()
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "打开游戏" } }
        button.tap()
        return button
    }

    /** The game [packageName] of the in/out detail page [detail] downloaded and opened with its start button, until the engine runs it. */
    fun downloadAndOpen(detail: GameDetailInOutFragment, packageName: String) {
        val button = detail.binding.bottomBar.dpnGameDetailStartGame
        AppStart.until { detail.gameDetailViewModel().buttonStatus.value?.takeIf { button.mCurrentText?.toString() == "下载游戏" } }
        button.tap()
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "打开游戏" } }
        button.tap()
        AppStart.until { MetaCore.get().launches.firstOrNull { it.`package` == packageName } }
    }

    /**
     * The game [packageName] created and resumed in the engine: its activity, over which the overlay's windows show. The
     * engine reports its application before and after it is created, then its activity's create, start and resume
     * (the stage codes AppRuntime names LOW_MEMORY, CREATED; CREATED, DESTROYED, STOPPED).
     */
    fun start(packageName: String): Activity {
        AppRuntime.initVirtualApp()
        val hook = MetaCore.get().hook
        val app = GameApp(RuntimeEnvironment.getApplication(), packageName)
        listOf(AppRuntime.ApplicationStage.LOW_MEMORY, AppRuntime.ApplicationStage.CREATED).forEach { hook.on("onApplicationCreate", arrayOf(app, it.code)) }
        val game = Robolectric.buildActivity(GameActivity::class.java, Intent().setPackage(packageName)).setup().get()
        listOf(AppRuntime.ActivityStage.CREATED, AppRuntime.ActivityStage.DESTROYED, AppRuntime.ActivityStage.STOPPED)
            .forEach { hook.on("onActivity", arrayOf(game, it.code)) }
        AppStart.settle()
        return game
    }

    /** A TS game [packageName] running in the engine: its activity, whose creation, start and resume the engine reports to the app. */
    fun startTs(packageName: String): Activity {
        val game = Robolectric.buildActivity(GameActivity::class.java, Intent().setPackage(packageName)).setup().get()
        MetaVerseCore.runGameActivity(game)
        AppStart.settle()
        return game
    }

    /** Game [id] downloaded and opened from its page, run in its own process: the window over it that holds view [viewId]. */
    fun windowHolding(activity: FragmentActivity, id: Long, packageName: String, viewId: Int): View {
        downloadAndOpen(activity, id, packageName)
        ownProcess(packageName)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(start(packageName).windowManager)
        return AppStart.until { windows.views.firstOrNull { it.findViewById<View>(viewId) != null } }
    }

    /** The engine runs [packageName] in a process named by it, with the game's activity on top: call before [start]. */
    fun ownProcess(packageName: String) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).run {
            setProcesses(listOf(ActivityManager.RunningAppProcessInfo(packageName, Process.myPid(), arrayOf(packageName))))
            setTasks(listOf(ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName(packageName, "Game") }))
        }
    }

    /** The game [packageName], in its own process, joins MGS room [roomId] through the app's provider (Android binds the app's notify service for it); the provider's answers. */
    fun joinRoom(packageName: String, roomId: String) = callRoom("joinRoom", packageName, roomId)

    /** The game [packageName] leaves MGS room [roomId] through the app's provider; the provider's answers. */
    fun leaveRoom(packageName: String, roomId: String) = callRoom("leaveRoom", packageName, roomId)

    private fun callRoom(feature: String, packageName: String, roomId: String): List<String> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(packageName, Process.myPid(), null)))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, IxmeTroEventService::class.java),
            Robolectric.setupService(IxmeTroEventService::class.java).onBind(null))
        val answers = ArrayList<String>()
        val extras = Bundle()
        BundleCompat.putBinder(extras, "callback", object : IMGSProviderCallback.Stub() {
            override fun onResult(featureName: String, result: String) { answers += result }
        })
        Robolectric.setupContentProvider(CpInvokeProvider::class.java).call(feature, """{"roomIdFromCp": "$roomId", "packageName": "$packageName"}""", extras)
        return answers
    }

    /**
     * A finger's tap on an overlay view (the float balls take touches, not clicks) where it is drawn: the view on screen, then
     * a touch at its centre given to its window's root, which hands it to whatever view a user's finger would reach there.
     */
    fun tap(view: View) {
        view.onScreen()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        tap(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /** A finger's tap on a window's view at ([x], [y]). */
    fun tap(view: View, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppStart.settle()
    }

    /** A game in the 64-bit assist asks the app for an ad page: HostTransformActivity with [action] and [extras]; the page it starts, run until it closes. */
    fun askAdPage(main: Activity, action: Int, extras: Intent.() -> Unit): Activity {
        val ask = Intent(main, HostTransformActivity::class.java).putExtra("metaapp_act_action_type_key", action).apply(extras)
        val bridge = Robolectric.buildActivity(HostTransformActivity::class.java, ask).setup().get()
        val started = AppStart.until { shadowOf(bridge).nextStartedActivity }
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
        AppStart.until { page.isFinishing.takeIf { it } }
        return page
    }

    /** The games the ad pages send the user back to (BackGameData on the app's event bus), from its making on. */
    class BackToGame {
        val games = ArrayList<String>()
        init { EventBus.getDefault().register(this) }

        @Subscribe
        fun on(event: BackGameData) { games += event.pkg }
    }
}
