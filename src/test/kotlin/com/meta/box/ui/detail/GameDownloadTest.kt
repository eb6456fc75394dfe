package com.meta.box.ui.detail

import android.graphics.Rect
import android.os.Environment
import android.view.View
import app.home.HomeFragment
import app.viewbinding.GameDownloadItemBinding
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.ui.mygame.MyGamePageFragment
import com.meta.box.testing.AppStart.tap
import app.util2.AppUtils
import app.delegate.AppRuntime
import app.navigation.GameDetailNavigator
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.model.exception.ErrorCode
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import core.client.MetaCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowStatFs
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random

/**
 * From the app's start: the detail page's download button downloads the game's package from the backend through
 * the app's downloader; without room for it (its size plus the downloader's 50 MB reserve) the download fails and the
 * button offers the download again; with room the package lands in the virtual space and the button offers to open it,
 * with no update beside it;
 * my games lists it, and a tap on its row opens its page; with another package in the game's place that page offers 更新,
 * which downloads and installs the game's own package.
 */
@RunWith(AppTestRunner::class)
class GameDownloadTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun downloadButtonDownloadsAndInstallsTheGame() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val downloader = GlobalContext.get().get<GameDownloaderInteractor>()
        var failure: Long? = null
        downloader.addDownloadListener(object : GameDownloaderInteractor.DownloadListener {
            override fun onFailed(infoEntity: MetaAppInfoEntity, errorCode: Long, type: Int) { failure = errorCode }
        })
        // The stand-in's game 1003 "Quiet Chess": a 20 MB package for the virtual space.
        GameDetailNavigator.navigateToGameDetail(main, 1003L, ResIdBean(), "com.example.game.chess")
        val detail = AppStart.until { activity.shown<GameDetailFragment>() }
        val button = detail.binding.bottomBar.dpnGameDetailStartGame
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "下载游戏" } }
        val file = downloader.getApkFile(detail.currentGameInfo())

        // 60 MB free: less than the 70 MB the download needs.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 20, 15360, 15360)
        button.tap()
        assertEquals(AppUtils.errorCodeToLong(ErrorCode.CODE_DISK_STORAGE_NOT_ENOUGH), AppStart.until { failure })
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "下载游戏" } }
        assertFalse(file.exists())

        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 20, 1 shl 19, 1 shl 19)
        button.tap()
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "打开游戏" } }
        assertEquals(20971520L, file.length())
        assertTrue(MetaCore.get().isAppInstalled("com.example.game.chess"))
        // Its package is the one the game's info names: no update is offered beside 打开游戏.
        AppStart.settle()
        val update = detail.binding.bottomBar.dpnGameDetailUpdateGame
        assertFalse("${update.mCurrentText} shown", update.isShown)

        // My games (the home page's download icon) lists it; its row's tap area spans its icon and name and opens its page.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { activity.shown<HomeFragment>() }.binding.ivHomeDownload.tap()
        val list = AppStart.until { AppStart.fragments(activity).filterIsInstance<MyGamePageFragment>().firstOrNull()?.binding?.recyclerView?.takeIf { it.childCount > 0 } }
        val row = GameDownloadItemBinding.bind(list.getChildAt(0))
        fun rect(view: View) = Rect().also { view.onScreen().getGlobalVisibleRect(it) }
        assertTrue(rect(row.viewClick).contains(rect(row.ivIcon)) && rect(row.viewClick).contains(rect(row.tvName)))
        // Another package in the game's place: the page then offers 更新, whose tap downloads and installs the game's own package.
        ZipOutputStream(file.outputStream()).use { it.putNextEntry(ZipEntry("other")); it.write(Random(1).nextBytes(8192)) }
        row.viewClick.tap()
        val page = AppStart.until { activity.shown<GameDetailFragment>() }
        assertEquals(1003L, page.currentGameInfo().id)
        val pageUpdate = page.binding.bottomBar.dpnGameDetailUpdateGame
        AppStart.until { pageUpdate.takeIf { it.isShown && it.mCurrentText?.toString() == "更新（20.0）" } }.tap()
        AppStart.until { page.binding.bottomBar.dpnGameDetailStartGame.takeIf { !pageUpdate.isShown && it.mCurrentText?.toString() == "打开游戏" } }
        assertEquals(page.currentGameInfo().centralDirectorySHA1, AppRuntime.getAppManager().getCentralDirHash(file))
    }
}
