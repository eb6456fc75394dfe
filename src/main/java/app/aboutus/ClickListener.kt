/*
 * Handles clicks for several unrelated screens by casting the stored target to the screen type
 * that the integer kind selects and running that screen's action. The clicked View is never read;
 * each branch acts on the target and on what is reachable from it. The actions include opening a
 * web page, clearing a stored game id, dismissing dialogs and popups, leaving a floating overlay
 * for the main activity, and wiping saved search history.
 */
package app.aboutus

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.aboutus.AboutUsFragment
import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.ui.editor.photo.FamilyMainFragment
import com.meta.box.ui.floatingball.exit.FloatingActivity
import com.meta.box.ui.main.MainActivity
import com.meta.box.ui.qrcode.QRCodeScanFragment
import com.meta.box.ui.search.SearchHistoryFragment
import com.meta.box.util.extension.gone
import app.analytics.EventCatalog
import app.developer.handlers.ReplaceGameEventCoroutine
import app.analytics.EventTracker
import app.editor.published.ArchivedPublishedDialog
import app.editor2.EditorBanDialog
import app.login2.LoginAgreementDialog2
import logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click handler shared by several screens; [kind] selects which action runs on [target].
 */
class ClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    /**
     * kind must match the runtime type of target. A mismatch throws ClassCastException, and any
     * kind outside 0 to 9 treats target as a SearchHistoryFragment. Kinds 1 and 2, which nothing
     * creates, stand in ClickListenerUncalled.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as AboutUsFragment
                val context = fragment.requireContext()
                val url = "https://beian.miit.gov.cn/"
                // Opens the fixed address as a VIEW intent in a new task.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The activity starts only when some app can resolve the intent, so a device
                // without a browser does nothing instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
            3 -> {
                val fragment = target as MetaVerseFragment
                // The stored view game id is reset to 0 and the input field is emptied before the
                // replacement coroutine starts.
                fragment.settingsKv.tsKV.testViewGameId = 0L
                fragment.binding.etReplaceUeViewGameId.setText("")
                // The coroutine runs on the IO dispatcher in the fragment's lifecycleScope, so it
                // is cancelled when the fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    ReplaceGameEventCoroutine(fragment).run()
                }
            }
            4 -> {
                val dialog = target as EditorBanDialog
                dialog.dismissAllowingStateLoss()
            }
            5 -> {
                val fragment = target as FamilyMainFragment
                fragment.popupWindow.dismiss()
            }
            6 -> {
                val dialog = target as ArchivedPublishedDialog
                // The cancel callback runs first. Dismissing with state loss allowed avoids an
                // exception if the state has already been saved.
                dialog.onCancelClick()
                dialog.dismissAllowingStateLoss()
            }
            7 -> {
                val activity = target as FloatingActivity
                Logger2.e("PrireNix")
                activity.animateExit = false
                val viewModel = activity.serviceLazy
                val currentGameId = activity.gameId
                // The click handler is launched and not awaited, so tracking, navigation and
                // finish() below run without waiting for it.
                viewModel.viewModelScope.launch {
                    viewModel.handlePrireNixClick(currentGameId)
                }

                val gameInfo = activity.serviceLazy.gameInfo
                // The tracking event is sent only when game info is known, with "from" fixed to
                // "2".
                if (gameInfo != null) {
                    val gameId = gameInfo.id
                    val gameName = gameInfo.displayName.toString()
                    EventTracker.trackEvent(
                        EventCatalog.FLOATING_BALL_GAME_CIRCLE_CLICK,
                        *arrayOf("gameid" to gameId, "gamename" to gameName, "from" to "2")
                    )
                }

                val context = activity.applicationContext
                val pkg = activity.gamePackageName
                val gameId = activity.gameId

                val intent = Intent(context, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // An application context is not an Activity, so NEW_TASK is added here, which
                    // starting an activity from outside an Activity requires. CLEAR_TOP removes
                    // any activities above an existing MainActivity.
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // Passes the game's package name and id along with a fixed jump action and the
                    // TS flag set to false.
                    putExtra("KEY_JUMP_ACTION", 13)
                    putExtra("KEY_FROM_GAME_PACKAGE_NAME", pkg)
                    putExtra("KEY_FROM_GAME_ID", gameId)
                    putExtra("KEY_IS_TS", false)
                }
                context.startActivity(intent)
                // The floating activity closes only after the main activity has been started.
                activity.finish()
            }
            8 -> {
                val dialog = target as LoginAgreementDialog2
                val textView = dialog.privacyBinding().tvPrivacyPop
                textView.gone(true)
            }
            9 -> {
                val fragment = target as QRCodeScanFragment
                fragment.findNavController().navigateUp()
            }
            else -> {
                // Any kind not listed above, including 1 and 2, reaches this branch.
                val fragment = target as SearchHistoryFragment
                val viewModel = fragment.viewModel
                val searchHistoryKv = viewModel.metaRepository.searchHistoryKv
                val savedWords = searchHistoryKv.searchHistory
                // If no saved set exists, clear() is skipped and null is written under the history
                // key.
                savedWords?.clear()
                searchHistoryKv.storage.putStringSet("key_search_history", savedWords)
                // Posting null clears the observed history words, and postValue may be called from
                // any thread.
                viewModel.historyWords.postValue(null)
            }
        }
    }
}
