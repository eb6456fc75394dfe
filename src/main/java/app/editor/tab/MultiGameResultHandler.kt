/*
 * Records a show event for the shown multi-game result, using its UGC id or PGC id. A null result,
 * or one that is neither type, instead triggers the plaza banner and jump show events when their
 * toggles allow. It then refreshes the fragment's item and recent-play visibility.
 */
package app.editor.tab

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.model.editor.MultiTsGameResult
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle

class MultiGameResultHandler(
    private val fragment: EditorSquareFragment
) : (MultiTsGameResult?) -> Unit {
    override fun invoke(result: MultiTsGameResult?) {
        // A result flagged as both UGC and PGC is tracked only as UGC, because this branch is
        // checked first.
        if (result?.isUgcGame == true) {
            EventTracker.trackWithPairs(
                EventCatalog.UGC_GAME_SHOW,
                Pair("ugcid", result.ugcInfo?.id.toString())
            )
        } else if (result?.isPgcGame == true) {
            EventTracker.trackWithPairs(
                EventCatalog.PGC_GAME_SHOW,
                Pair("gameid", "${result.pgcInfo?.id}")
            )
        } else {
            if (PandoraToggle.showPlazaBanner) {
                EventTracker.trackEvent(EventCatalog.PLAZA_BANNER_SHOW)
            }
            // The interactor is resolved from the global dependency container
            val koin = KoinHolder.koin
                ?: throw IllegalStateException("KoinApplication has not been started")
            if (koin.get<RalviLiaInteractor>().isEnabled()) {
                // The jump event fires only if the main view model's current game list holds at
                // least one item with jumpType 8. A null list counts as none.
                if (fragment.editorMainViewModel.gameLiveData.value?.any { it.jumpType == 8 } == true) {
                    EventTracker.trackEvent(EventCatalog.JUMP_SHOW)
                }
            }
            fragment.refreshItemShow()
            fragment.refreshRecentPlayShow()
        }
    }
}
