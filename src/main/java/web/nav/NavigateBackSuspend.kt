/*
 * Chooses where the back action leads from a web page by testing the fragment's arguments in a
 * fixed order and acting on the first match. Community pages, game pages and the three pay sources
 * each close the activity after their own hand-off. Otherwise the last page closes or the
 * navigation stack pops. Any exception finishes the activity.
 */
package web.nav

import androidx.navigation.fragment.findNavController
import assist.AssistPlugin
import com.meta.box.ui.main.MainActivity
import com.meta.box.ui.web.WebActivity
import com.meta.box.ui.web.WebFragment
import com.meta.box.util.extension.runSafety
import app.delegate.AppRuntime
import ingame.InGameIntentStarter

/**
 * 判断跳转回去的页面
 */
suspend fun WebFragment.navigateBackSuspend() {
    // runCatching is inline, so each return below leaves the whole function, and anything thrown
    // goes to onFailure.
    kotlin.runCatching<Unit> {

        if (args.isCommunity) {
            // 社区
            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).checkClickBackPressed()
            } else {
                requireActivity().finish()
            }
            return
        }

        // A null source counts as the default "inner", so a page with a game package and no source
        // closes directly.
        val from = args.from ?: "inner"
        val packageName = args.gamePackageName

        //游戏内页面直接关闭
        if (!packageName.isNullOrBlank() && from == "inner") {
            findNavController().navigateUp()
            requireActivity().finish()
            return
        }

        //独立游戏支付
        if (!packageName.isNullOrBlank() && from == "from_apk_game_pay" && activity is WebActivity) {
            AppRuntime.resumeApp(packageName)
            requireActivity().finish()
            return
        }

        //轻游戏支付
        if (!packageName.isNullOrBlank() && from == "from_ts_game" && activity is WebActivity) {
            ipc.runSafety(InGameIntentStarter.descriptor) { finishGame() }
            requireActivity().finish()
            return
        }

        //助手支付
        if (!packageName.isNullOrBlank() && from == "assist_pay" && activity is WebActivity) {
            AssistPlugin.bridge.startGameAssist(packageName, null)
            requireActivity().finish()
            return
        }

        //WebActivity 中只剩当前页面时直接关闭
        if (activity is WebActivity && findNavController().previousBackStackEntry == null) {
            // With no previous entry there is nothing in this graph to pop to, so the activity is
            // finished instead.
            requireActivity().finish()
            return
        }

        findNavController().navigateUp()

    }.onFailure {
        this.requireActivity().finish()
    }
}
