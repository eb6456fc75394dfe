package com.meta.box.ui.developer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.developer.handlers.TestSuperRecommendGameDialog
import app.kv.MetaKVStore
import app.viewbinding.TitleBinding2
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.DevTools
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The developer page's 老开发者页面 item (R.id.developerFragment) from the main screen: with its developer toggle off
 * the old developer page asks for its code and a wrong one keeps its rows hidden; with the toggle on (tests begin behind
 * its lock) it lists its rows, 打开埋点显示 (with the overlay permission) shows the event preview window, which lists an
 * event sent after it and empties its list on 清除, and 测试弹窗 shows the developer test dialog, which its close button closes.
 */
@RunWith(AppTestRunner::class)
class DeveloperOldPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun lockedWithoutTheToggleThenListsItsRowsAndShowsTheTestDialog() {
        val (activity, env) = DevTools.open<DeveloperEnvFragment>(R.id.devEnvFragment)
        DevTools.tapItem(env, "老开发者页面")
        val locked = AppStart.until { activity.shown<DeveloperFragment>() }
        locked.binding.etDevLock.onScreen().setText("123456")
        AppStart.settle()
        locked.binding.etDevLock.onScreen()
        assertEquals(View.GONE, locked.binding.rvActionList.visibility)

        GlobalContext.get().get<MetaKVStore>().gameStore.mmkv.putBoolean("meta_app_developer_toggle", true)
        activity.onBackPressed()
        DevTools.tapItem(AppStart.until { activity.shown<DeveloperEnvFragment>() }, "老开发者页面")
        val list = AppStart.until { activity.shown<DeveloperFragment>()?.takeIf { it !== locked } }.binding.rvActionList
        val rows = (0 until 8).map { TitleBinding2.bind(AppStart.until { list.findViewHolderForAdapterPosition(it)?.itemView }) }
        assertEquals(listOf("BuildConfig配置", "本地开关配置", "环境配置", "Demo Fragment", "MetaVerse", "打开埋点显示", "审核游戏", "测试弹窗"),
            rows.map { it.tvTitle.onScreen().text.toString() })

        ShadowSettings.setCanDrawOverlays(true)
        rows[5].root.tap()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager)
        val logs = AppStart.until { windows.views.firstNotNullOfOrNull { it.findViewById<RecyclerView>(R.id.listView) } }
        EventTracker.trackWithMap(EventCatalog.INVESTIGATION_SUBMIT)
        AppStart.until { (0 until (logs.adapter?.itemCount ?: 0)).mapNotNull { logs.findViewHolderForAdapterPosition(it)?.itemView as? TextView }
            .firstOrNull { it.text.contains(EventCatalog.INVESTIGATION_SUBMIT.kind) } }.onScreen()
        logs.rootView.findViewById<View>(R.id.btn_clear).tap()
        AppStart.until { logs.takeIf { it.adapter?.itemCount == 0 } }
        logs.rootView.findViewById<View>(R.id.btn_close).tap()

        rows[7].root.tap()
        val dialog = AppStart.until { activity.shown<TestSuperRecommendGameDialog>() }
        assertEquals("测试游戏名", dialog.binding.recommendGameNameText.onScreen().text.toString())
        assertEquals(activity.getString(R.string.super_game_not_receive_go_game), dialog.binding.goGameText.onScreen().text.toString())
        dialog.binding.imgRecommendClose.tap()
        AppStart.until { dialog.takeIf { activity.shown<TestSuperRecommendGameDialog>() == null } }
    }
}
