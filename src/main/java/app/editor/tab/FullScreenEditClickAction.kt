/*
 * Handles clicks in the full-screen editor. With no room id, it registers GameConfigObserver on
 * the config LiveData and asks the editor interactor to load, and nothing is launched in that
 * branch. With a room id, it clears the failure state, tracks the start event and restarts the
 * player with a game built from that id.
 */
package app.editor.tab

import logging.Logger2

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.editor.EditorGameInteractHelper
import com.meta.box.ui.editor.tab.FullScreenEditorActivity
import app.metaverse.launch.TSLaunchParams

class FullScreenEditClickAction(
    private val activity: FullScreenEditorActivity,
    private val categoryId: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (EditorGameInteractHelper.roomId.isEmpty()) {
            val observer = GameConfigObserver<Any>(activity, categoryId)
            activity.interactor.value.ugcConfigLiveData.observe(activity, observer)
            activity.toolRepository.value.editorInteractor.launchLoad()
        } else {
            activity.showLoadFailed(false)
            val roomId = EditorGameInteractHelper.roomId
            Logger2.tree.log("startGameUseView $roomId")
            EventTracker.trackEvent(EventCatalog.EVENT_START_GAME_USE_VIEW)
            val game = MetaAppInfoEntity(
                id = roomId.toLong(),
                packageName = "METAVERSE",
            )
            activity.playerStateHolder.value.launchRestart(
                activity,
                TSLaunchParams(game).apply {
                    // The same string id also becomes the analytics game id, tagged with the
                    // category given to the constructor.
                    resIdBean = ResIdBean().setGameId(roomId).setCategoryID(categoryId)
                }
            )
        }
    }
}
