package app.floatball

import android.widget.TextView
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import realname.RealNameDialog

/**
 * C4's in-game real-name window from the app's start: the backend says the account, not verified, has no play time left
 * in a game (realNameGameTimes); opened in the engine's process, the game's real-name check shows its real-name window over it.
 * Before, the detail page's start asks for the name, then the ID number, in its real-name dialog (the remote toggles show it
 * from the first downloaded game on).
 */
@RunWith(AppTestRunner::class)
class RealNameGameWindowTest {
    companion object {
        const val MESSAGE = "亲爱的玩家，根据政策要求，未实名的用户禁止享受网络游戏服务"

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("realNameGameTimes" to
            """{"1003": {"popup": "child_limit_popup", "type": "no_realname", "surplusGameTime": 0, "message": "$MESSAGE"}}""",
            "abtest" to """{"control_real_name_download_time": "1", "control_real_name_download_game_interval": "1"}"""))
    }

    @Test
    fun gameAsksAnAccountWithoutRealNameForIt() {
        val activity = AppStart.launchAgreed()
        AppStart.until { PandoraToggle.realNameDownloadGameInterval.takeIf { it > 0 } }
        val window = GameProcess.windowHolding(activity, 1003L, "com.example.game.chess", R.id.melderex_limit_tip_text)
        assertEquals(MESSAGE, window.findViewById<TextView>(R.id.melderex_limit_tip_text).onScreen().text.toString())
        window.findViewById<TextView>(R.id.tv_start_identify_certification).onScreen()

        val dialog = AppStart.until { activity.shown<RealNameDialog>() }.binding
        val fields = dialog.run { listOf(etIdentifyRealName, etIdentifyNumber) }
        assertEquals(listOf("请输入真实姓名", "请输入身份证号码"), fields.map { it.onScreen().hint.toString() })
        assertTrue(fields[0].top < fields[1].top)
        // 实名认证 stands above the fields and 提交 below them.
        assertEquals(listOf("实名认证", "提交"), listOf(dialog.tvTitle, dialog.tvStartIdentifyCertification).map { it.onScreen().text.toString() })
        assertTrue(dialog.tvTitle.top < fields[0].top && fields[1].top < dialog.tvStartIdentifyCertification.top)
    }
}
