package com.meta.box.ui.developer

import android.view.View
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

/**
 * The developer page's 老开发者页面 item (R.id.developerFragment) from the main screen: with its developer toggle off
 * the old developer page asks for its code and a wrong one keeps its rows hidden; with the toggle on (tests begin behind
 * its lock) it lists its rows, and 测试弹窗 shows the developer test dialog, which its close button closes.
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

        rows[7].root.tap()
        val dialog = AppStart.until { activity.shown<TestSuperRecommendGameDialog>() }
        assertEquals("测试游戏名", dialog.binding.recommendGameNameText.onScreen().text.toString())
        dialog.binding.imgRecommendClose.tap()
        AppStart.until { dialog.takeIf { activity.shown<TestSuperRecommendGameDialog>() == null } }
    }
}
