/*
 * Handles the formwork list's item actions, item clicks and game clicks for the template fragment
 * passed in as viewModel. An item action must pass the GL support check, the login check and the
 * creator protocol dialog, in that order. It then records a timestamp id, a 1-based position and a
 * load state on the fragment. Finally it either opens the craft-same dialog or asks the fragment's
 * view model for the template.
 */
package editor.create

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.editor2.UgcCreatorProtocolDialog
import app.navigation.GameDetailNavigator
import app.navigation.LoginNav
import app.ugc.detail.CraftSameDialog
import app.util.isFastClick
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.editor.FormworkList
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.GlVersionChecker
import org.koin.core.context.GlobalContext

class FormworkActionHandler(
    private val viewModel: EditorCreateTemplateFragment,
) : FormworkAdapter.OnFormworkActionListener {

    override fun onItemAction(
        position: Int,
        isCraftSame: Boolean,
        item: FormworkList.Formwork
    ) {
        // Stops here when the check returns false.
        if (!GlVersionChecker.checkSupportAndShowTip(viewModel)) return
        // A logged-out user is sent to login and the action is dropped, so it must be triggered
        // again afterwards.
        if (!GlobalContext.get().get<AccountInteractor>().isLoggedIn()) {
            LoginNav.openLogin(viewModel)
            return
        }
        UgcCreatorProtocolDialog.showIfEnabled(viewModel) {
            // Only dialog results 1 or 2 continue; any other value ends the action silently.
            if (it == 1 || it == 2) {
                val formworkId = System.currentTimeMillis()
                viewModel.formworkId = formworkId
                // Stored 1-based: adapter position 0 becomes curPosition 1.
                viewModel.curPosition = position + 1
                if (isCraftSame) {
                    // loadState 2 marks the craft-same path and 1 the direct template path.
                    // selectedFormwork is set only on the craft-same path.
                    viewModel.loadState = 2
                    viewModel.selectedFormwork = item
                    CraftSameDialog.show(viewModel, viewModel.onSearchResult)
                } else {
                    viewModel.loadState = 1
                    viewModel.viewModel.getTemplateByGameCode(item, 2)
                }
            }
        }
    }

    override fun onItemClick(position: Int, item: FormworkList.Formwork) {
        // Rapid repeat clicks are ignored so the same load is not started twice.
        if (isFastClick()) return
        viewModel.viewModel.loadMoreTemplateFormworkGames(item, position)
    }

    override fun onGameClick(formwork: FormworkList.Formwork, game: FormworkList.FormworkGame) {
        EventTracker.trackWithPairs(
            EventCatalog.FORMWORK_GAME_CLICK,
            "listtype" to (formwork.formworkCode ?: ""),
            "ugcid" to game.id.toString(),
            "parentid" to (game.gameCode ?: formwork.gameCode ?: "")
        )
        GameDetailNavigator.navigateToUgcDetail(viewModel, game.id, ResIdBean().setCategoryID(7903), ugcCode = game.gameCode)
    }
}
