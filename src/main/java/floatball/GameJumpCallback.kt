package floatball

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.UGCUserCardInfo
import com.meta.box.ui.main.MainActivity
import app.mgs.callback.MgsPlayerListener
import app.dalvato.CommonDialogs
import app.mgs.dialog.UserReportDialog
import app.ixmetro.GameEventReporter
import timber.log.Timber
import com.meta.box.function.pandora.PandoraToggle

class GameJumpCallback(private val host: MgsFloatViewLifecycle) : MgsPlayerListener {
    override fun showPlayerCard(playerInfo: UGCUserCardInfo) {
        host.viewModel.gameInteractor.getFriendInfoByCard(playerInfo, from = "4")
    }

    override fun onPlayerUpdate(data: MgsPlayerInfo) {
        // A missing uuid is sent as an empty string.
        host.viewModel.gameInteractor.addFriend(data.uuid ?: "")
    }

    override fun onPlayerInfo(reqUUID: String, chatRoomId: String, uuid: String, str: String) {
        host.viewModel.gameInteractor.sendStrangerMessage(
            reqUUID, chatRoomId, uuid, str, "1")
        // Suppressing also resets the unread count to 0; wasSuppressed is copied afterwards so it
        // records true.
        host.viewModel.setSuppressed(true)
        host.viewModel.wasSuppressed.set(host.viewModel.suppressed.get())
        host.friendCardDialog?.dismiss()
    }

    override fun onPlayerNote(userId: String, remakes: String) {
        val activity = host.activity
        if (activity != null) {
            // Only one dialog is kept in CommonDialogs, so the previous one is dismissed first.
            // Nothing is shown without an activity.
            CommonDialogs.dialog?.dismiss()
            val dialog = UserReportDialog(activity, host.metaApp, userId, remakes)
            CommonDialogs.dialog = dialog
            dialog.show()
        }
    }

    override fun onPlayerTag(gameId: String) {
        val context: Context = host.appContext
        // A non-numeric id gives null, which is what the extra carries.
        val fromGameId = gameId.toLongOrNull()
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Starting an activity from a non-Activity context needs a new task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtra("KEY_JUMP_ACTION", 19)
        intent.putExtra("KEY_FROM_GAME_ID", fromGameId)
        context.startActivity(intent)
    }

    override fun onPlayerRemoved(targetGameId: String) {
        jumpToOtherGame(targetGameId)
    }

    override fun onPlayerReset() {
        // A reset jumps to the role game id stored in the key-value store.
        host.metaKv.tsKV.run { jumpToOtherGame(roleGameId) }
    }

    /** Follows or unfollows the card's player; the result comes back through onFollowResult. */
    override fun onFollowClick(cardInfo: UGCUserCardInfo) {
        host.viewModel.gameInteractor.onFollow(cardInfo)
    }

    /**
     * A building tapped on a player card: as UgcGameClickHandler (the same tap on the
     * other card), the UGC detail page when it is switched on, else a jump into that game.
     */
    override fun onBuildingClick(ugcId: String) {
        if (PandoraToggle.isOpenUgcDetailV2 || PandoraToggle.isOpenUgcDetail) {
            onPlayerTag(ugcId)
        } else {
            onPlayerRemoved(ugcId)
        }
    }

    private fun jumpToOtherGame(targetGameId: String) {
        host.viewModel.getCurrentGame()?.let {
            val currGameId = it.id
            val currPackageName = it.packageName
            // The jump happens only with a positive current id, a package name and a non-empty
            // target; otherwise the friend card stays open.
            if (currGameId > 0 && !currPackageName.isNullOrEmpty() && targetGameId.isNotEmpty()) {
                Timber.d("通知ts游戏 跳转其他游戏 : $targetGameId, currGameId: $currGameId, currPackageName: $currPackageName")
                GameEventReporter.jumpGame(
                    gameId = currGameId.toString(),
                    packageName = currPackageName,
                    targetGameId = targetGameId)
                host.friendCardDialog?.dismiss()
            }
        }
    }

}
