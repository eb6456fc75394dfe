/*
 * Click handler bound to one game entity. It logs an open-game click tagged with the interactor's
 * current pageSource, then asks the archive home tab fragment to open that game, passing the same
 * pageSource.
 */
package archived

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.archived.ArchivedHomeTabFragment

class OpenGameClickListener(
    private val fragment: ArchivedHomeTabFragment,
    private val entity: MetaAppInfoEntity
) : (View) -> Unit {

    override fun invoke(view: View) {
        val source = fragment.archiveInteractor.pageSource
        EventTracker.trackWithMap(EventCatalog.OPEN_GAME_CLICK, mapOf("source" to source))

        fragment.onClickOpenGame(null, entity, fragment.archiveInteractor.pageSource)
    }
}
