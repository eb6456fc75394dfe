package com.meta.box.ui.space

import android.content.Intent
import com.meta.box.testing.AppStart.tap
import android.view.View
import android.widget.TextView
import com.meta.box.R
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Job F5: MainActivity's jump 23 opens the storage clean-up page, which lists a downloaded game with the space its package takes;
 * starting with nothing chosen is refused; the game's package chosen, the summary counts it, and the clean-up deletes it.
 */
@RunWith(AppTestRunner::class)
class StorageSpaceClearTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun pageListsGamesSpaceAndClearingFreesIt() {
        val koin = GlobalContext.get()
        val apk = File(koin.get<GameDownloaderInteractor>().gameDir().apply { mkdirs() }, "com.example.game.chess_1.apk")
        apk.writeBytes(ByteArray(3 shl 20))
        runBlocking {
            koin.get<AppDatabase>().getSimpleUserDao().insert(
                MyGameInfoEntity(gameId = 1003, name = "Quiet Chess", packageName = "com.example.game.chess", loadPercent = 1f, updateTime = 1)
            )
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("KEY_JUMP_ACTION", 23)
        val activity = AppStart.launchAgreed(intent)
        val page = AppStart.until { activity.shown<StorageSpaceClearFragment>()?.takeIf { it.adapter.data.isNotEmpty() } }
        AppStart.settle()
        val row = { AppStart.until { page.binding.recyclerView.findViewHolderForAdapterPosition(1)?.itemView } }
        assertEquals("Quiet Chess", row().findViewById<TextView>(R.id.tv_game_name).text.toString())
        assertEquals("3.0M", row().findViewById<TextView>(R.id.tv_game_apk).text.toString())

        page.binding.tvStartClear.tap()
        assertEquals("选择要清理的数据", ShadowToast.getTextOfLatestToast())

        row().findViewById<View>(R.id.ll_parent_apk).tap()
        assertEquals("已选1, 共3.0M", page.binding.tvSelectedInfo.text.toString())
        page.binding.tvStartClear.tap()
        AppStart.until { page.adapter.data.singleOrNull()?.takeIf { it.apkSize == 0L } }
        assertEquals(false, apk.exists())
        assertEquals("", page.binding.tvSelectedInfo.text.toString())
    }
}
