/*
 * Brings the user back to the home screen and then passes a room invite to another process. It
 * first starts MainActivity as a new task, which is needed because the call comes from an
 * Application context. It then looks up the IPC function provider by name, casts it to
 * RoomInviteListener, and forwards the game type, game id, room id, invite open id and package.
 * Any failure in the IPC step, including a failed cast, is only logged.
 */
package com.meta.box.function.metaverse

import android.app.Application
import android.content.Intent
import com.meta.biz.ugc.model.RebootStartGame
import com.meta.box.ui.main.MainActivity
import com.meta.ipc.IPC
import com.meta.ipc.provider.FunctionProvider
import app.ipc.RoomInviteListener
import timber.log.Timber

class RebootGameLauncher(
    val application: Application,
    val game: RebootStartGame
) : Function0<Unit> {
    override fun invoke() {
        // 启动首页
        application.startActivity(Intent(application, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

        // 通过IPC传递房间邀请参数
        try {
            Timber.d("MWIPCFuncProviderImpl:%s", "IPC Remote : Call")
            val funcProvider = IPC.getInstance().get<FunctionProvider>(
                "mw_ipc_func_provider"
            ) as RoomInviteListener
            funcProvider.onRoomInvite(
                game.gameType,
                game.gameId,
                game.roomIdFromCp,
                game.inviteOpenId,
                game.gamePkg
            )
            Timber.d("MWIPCFuncProviderImpl:%s", "IPC Remote : Call End")
        } catch (e: Throwable) {
            Timber.d("MWIPCFuncProviderImpl:%s", "IPC Remote Error: $e")
        }
    }
}
