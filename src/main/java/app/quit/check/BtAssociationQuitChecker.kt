/*
 * Decides, when a non-UGC game quits, whether to show a one-time dialog pairing an origin game
 * with its associated game, and returns true only when that dialog was shown. Guards run in order:
 * the Pandora toggle, the origin-game lookup in GarvoBexCache, a per-game shown flag in MMKV, and
 * a MainActivity nav host; each failing guard logs and returns false. When both cached game
 * records exist it shows SameModelDialog and then writes the shown flag under the same key it
 * read, so later quits of that game skip the dialog.
 */
package app.quit.check

import android.app.Activity
import androidx.navigation.fragment.NavHostFragment
import app.quit.GameQuitHandler
import garvobex.GarvoBexCache
import garvobex.dialog.SameModelDialog
import com.meta.box.R
import com.meta.box.data.model.game.GameQuitInfo
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.main.MainActivity
import logging.Logger2

object BtAssociationQuitChecker :
    GameQuitHandler {
    override suspend fun onGameQuit(activity: Activity, gameQuitInfo: GameQuitInfo): Boolean {
        if (gameQuitInfo.isUgcGame) {
            Logger2.log("checkcheck_BtAssociationGame is ugc")
            return false
        }
        if (!PandoraToggle.garvoBexOpen) {
            Logger2.log("checkcheck_BtAssociationGame 未开启开关")
            return false
        }
        if (!GarvoBexCache.isOriginGame(gameQuitInfo.gameId.toString())) {
            Logger2.log("checkcheck_BtAssociationGame 没有关联的 bt game")
            return false
        }
        // Skip if the dialog was already shown for this origin game
        val gameId = gameQuitInfo.gameId.toString()
        Logger2.log("checkOriginGameQuitDialogShown gameId $gameId")
        // The key embeds the game id and is written only after the dialog is shown, so this read
        // is what makes the prompt one-shot per game.
        val checkResult =
            GarvoBexCache.kv.garvoBexInfoCache.mmkv.getBoolean(
                "key_bt_game_Origin_games_game_end_show_$gameId",
                false
            )
        if (checkResult) {
            Logger2.log("checkcheck_BtAssociationGame 已经展示过了")
            return false
        }
        val gameId1 = gameQuitInfo.gameId?.toLong()
        Logger2.log("checkcheck_appraise gameId:$gameId1")
        val gameId2 = gameQuitInfo.gameId ?: return false
        // for  MainActivity only
        val fragment = if (activity is MainActivity) {
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                    as? NavHostFragment ?: return false
        } else null
        if (fragment == null) {
            return false
        }
        // Show popup window
        Logger2.log("getOriginGameInfo gameId $gameId2")
        val originGameInfo = GarvoBexCache.kv.garvoBexInfoCache.getOriginGameInfo(gameId2)
        Logger2.log("getGarvoBexInfo gameId $gameId2")
        val garvoBexInfo = GarvoBexCache.kv.garvoBexInfoCache.getGarvoBexInfo(gameId2)
        Logger2.log("show_same_model_dialog $originGameInfo ${garvoBexInfo}")
        // Both cached records must be present; if either is missing nothing is shown and the flag
        // stays unset, so a later quit of the same game tries again.
        if (originGameInfo != null && garvoBexInfo != null) {
            val sameModelDialog =
                SameModelDialog(
                    firstGame = originGameInfo,
                    secondGame = garvoBexInfo,
                )
            sameModelDialog.show(
                fragment.childFragmentManager,
                "GarvoBexSameModelDialogFragment"
            )
        } else {
            Logger2.log("game_data_is_null $originGameInfo ${garvoBexInfo}")
            return false
        }
        // Save marker after popping up
        Logger2.log("saveOriginGameQuitDialogShown gameId $gameId2")
        GarvoBexCache.kv.garvoBexInfoCache.mmkv.putBoolean(
            "key_bt_game_Origin_games_game_end_show_$gameId2",
            true
        )
        Logger2.log("GameQuitBtAssociationGame 弹窗 ok")
        // Returning true reports that this handler raised a dialog for this quit.
        return true
    }

}
