package com.meta.box.data.interactor

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.kv.MetaKVStore
import com.meta.box.data.model.garvobex.GarvoBexInfo
import com.meta.box.ui.garvobex.InGamePromptActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.context.GlobalContext
import java.lang.ref.WeakReference

/**
 * Trial-limited (GarvoBex) games: GarvoBexCache keeps their lists and infos in the KV store; this
 * holds the activity the game time tracker last saw stop, held weakly, and opens the recharge page
 * when a game's trial ends (registered by that tracker in the game's process).
 */
class GarvoBexInteractor(
    val kv: MetaKVStore,
    val deviceInfoProvider: DeviceInfoProvider,
    val application: Application,
) {
    var currentActivityRef: WeakReference<Activity>? = null

    /**
     * The game's trial time is used up (GameTimeCheckCallback, in the game's process, posts it on
     * every check from then on): the member recharge page with the notice's source opens over the
     * game, once while it stays on top; closed without membership, it leaves the game if
     * [GarvoBexInfo.exitGame].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(info: GarvoBexInfo) {
        val url = GlobalContext.get().get<H5PageConfigInteractor>().getUrl(55L) + info.source
        application.startActivity(
            Intent(application, InGamePromptActivity::class.java)
                .putExtra("url", url)
                .putExtra("exit_game_type", info.exitGame ?: true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        )
    }
}
