/*
 * Reacts to two EventBus events on the main thread, so an instance receives them only while
 * registered with EventBus. One sends the user back to a game after an ad ends, and the other
 * opens the game detail screen through MainActivity with the game's data attached.
 */
package com.meta.box.data.interactor

import android.app.Activity
import android.content.Context
import android.content.Intent
import backgame.BackGameData
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.detail.origin.GameDetailFragmentArgs
import com.meta.box.ui.main.MainActivity
import app.event.BobtailInterGameInfoEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ad.finish.GameLauncher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class AdEventInteractor(val context: Context) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFromAdBackToGame(event: BackGameData) {
        Timber.d("onEventFromAdBackToGame 结束广告返回游戏 EventBus 接收  $event")
        // The relaunch runs on the IO dispatcher, off the main thread, with no activity and
        // fromMinimize false.
        GlobalScope.launch(Dispatchers.IO) {
            GameLauncher.backToGame(
                activity = null,
                packageName = event.pkg,
                fromMinimize = false,
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSkipBobtailInterGameDetail(event: BobtailInterGameInfoEvent) {
        Timber.d("开屏内循环 EventBus 接收  $event")
        // The detail visit is tagged with the fixed category 5502, the event's game id, material
        // code and resource type, and the current time as the click time.
        val resIdBean = ResIdBean().setCategoryID(5502)
            .setGameId(event.gameInfo.id.toString())
            .setMaterialCode(event.gameInfo.materialCode)
            .setResType(event.gameInfo.resType)
            .setClickGameTime(System.currentTimeMillis())
        val bundle = GameDetailFragmentArgs(
            resIdBean,
            event.gameInfo.id,
            event.gameInfo.cdnUrl,
            event.gameInfo.packageName,
            event.gameInfo.iconUrl,
            event.gameInfo.displayName
        ).toBundle()
        val intent = Intent(context, MainActivity::class.java)
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, such as the application.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // If MainActivity is already in the task, the activities above it are cleared so that it
        // handles this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("KEY_JUMP_ACTION", 5)
        intent.putExtra("KEY_AUTO_DOWNLOAD", true)
        intent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", "")
        intent.putExtra("KEY_FROM_GAME_ID", -1L)
        intent.putExtra("KEY_FROM_GAME_INSTALL_ENV_STATUS", "")
        // The detail fragment reads the game's arguments from this bundle.
        intent.putExtra("KEY_EXTRA_BUNDLE", bundle)
        context.startActivity(intent)
    }
}
