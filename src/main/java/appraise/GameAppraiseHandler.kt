/*
 * Decides, when a game is quit, whether to show the game-appraisal dialog, and opens it if so.
 * onGameQuit runs a chain of early exits first: UGC games, remote toggles, an active marketing
 * flag, an unparsable game id, and a host that is not MainActivity. It then asks the server on the
 * IO dispatcher whether a logged-in user has already appraised the game. Last come two counting
 * rules read from PandoraToggle and appraiseKv; when both pass, both counters are recorded and the
 * dialog destination is navigated to with the game's id, name and icon.
 */
package appraise

import android.app.Activity
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.kv.AppraiseKV
import app.kv.MetaKVStore
import app.quit.GameQuitHandler
import app.data.api.MetaApiService
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.game.GameQuitInfo
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.main.MainActivity
import compliance.MarketingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

object GameAppraiseHandler : GameQuitHandler {

    /**
     * Each dependency is looked up from the Koin root scope on first access and then cached, so
     * Koin must be started before onGameQuit first runs, or the lazy initializer throws.
     */
    val interactor: AccountInteractor by lazy {
        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
        koin.scopeRegistry.rootScope.get(AccountInteractor::class) as AccountInteractor
    }

    val appraiseKv: AppraiseKV by lazy {
        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
        (koin.scopeRegistry.rootScope.get(MetaKVStore::class) as MetaKVStore).appraiseKV
    }

    val gameRepository: MetaApiService by lazy {
        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
        koin.scopeRegistry.rootScope.get(MetaApiService::class) as MetaApiService
    }

    override suspend fun onGameQuit(activity: Activity, gameQuitInfo: GameQuitInfo): Boolean {
        if (gameQuitInfo.isUgcGame) {
            Timber.d("checkcheck_appraise 是ugc游戏，返回")
            return false
        }

        // Skips when the appraisal toggle is off, when the marketing key is active, or when
        // neither rule is positive. A dialog can still only appear later if both rules are
        // positive, because each check below also requires its rule to be above zero.
        if (!PandoraToggle.isOpenGameAppraise || MarketingHelper.isActive("game_detail_evaluation_tab")
            || (PandoraToggle.gameAppraisePopGameCount <= 0 && PandoraToggle.gameAppraisePop24h <= 0)
        ) {
            Timber.d("checkcheck_appraise 开关/区为关，返回")
            return false
        }

        Timber.d("checkcheck_appraise gameId:${gameQuitInfo.gameId?.toLongOrNull()}")
        // A null or non-numeric game id ends the check with false.
        val gameId = gameQuitInfo.gameId?.toLongOrNull() ?: return false
        // Navigation needs MainActivity's NavHostFragment at nav_host_fragment; any other activity
        // returns false.
        val navHostFragment =
            (activity as? MainActivity)?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
                ?: return false

        // The server is queried only when the current user has a uuid. Without one the block
        // yields false and the checks go on; with one, only an explicit true from the first flow
        // emission blocks the dialog.
        if (withContext(Dispatchers.IO) {
                interactor.userInfoData.value?.uuid != null && run {
                    val hasGameAppraise =
                        gameRepository.queryHasAppraise("GAME", gameId.toString()).first()?.data == true
                    Timber.d("checkcheck_appraise hasGameAppraise $hasGameAppraise")
                    hasGameAppraise
                }
            }) {
            return false
        }

        val lastGameCount = appraiseKv.getLastGameCount()

        val hashSet = appraiseKv.getGameCount()
        // The count is the size of the stored set, and a null set counts as zero.
        val currentGameCount = hashSet?.size ?: 0

        val gameCountRule = PandoraToggle.gameAppraisePopGameCount
        Timber.d("checkcheck_appraise checkGameCountStrategy,lastGameCount:$lastGameCount, currentGameCount:$currentGameCount, gameCountRule:$gameCountRule")
        // Example: rule 3, last count 5, current 8 gives 8 - 5 = 3 >= 3, which passes; a current
        // count of 7 fails. A rule of zero or less always fails.
        val gameCountOk = if (gameCountRule > 0 && currentGameCount - lastGameCount >= gameCountRule) {
            Timber.d("checkcheck_appraise checkGameCountStrategy true")
            true
        } else {
            Timber.d("checkcheck_appraise checkGameCountStrategy false")
            false
        }
        if (gameCountOk) {

            val currentTime = System.currentTimeMillis()
            // Only the second component, the number of pops in the current window, is used.
            val (_, popTimes) = appraiseKv.getEvery24HPop(currentTime)

            val popRule = PandoraToggle.gameAppraisePop24h
            Timber.d("checkcheck_appraise check24hStrategy, currentTime:$currentTime, popTimes:$popTimes, popRule:$popRule")
            // Example: popRule 2 with popTimes 1 passes; popTimes 2 fails.
            val every24H = if (popRule > 0 && popTimes < popRule) {
                Timber.d("checkcheck_appraise check24hStrategy true")
                true
            } else {
                Timber.d("checkcheck_appraise check24hStrategy false")
                false
            }
            if (every24H) {
                // Both records are written before navigating, so they only advance when the dialog
                // is actually shown.
                appraiseKv.applyGameCount()

                appraiseKv.updateEvery24HPop()

                Timber.d("checkcheck_appraise ok，弹窗")
                // A missing icon or name is passed as an empty string.
                val gameIcon = gameQuitInfo.gameIcon ?: ""
                val gameName = gameQuitInfo.gameDisplayName ?: ""
                val gameAppraiseBundle = Bundle()
                gameAppraiseBundle.putLong("gameId", gameId)
                gameAppraiseBundle.putString("gameName", gameName)
                gameAppraiseBundle.putString("gameIcon", gameIcon)

                navHostFragment.findNavController().navigate(
                    R.id.dialog_appraise,
                    gameAppraiseBundle, null
                )
                // This is the only path that returns true.
                return true
            }
        }
        return false
    }

}
