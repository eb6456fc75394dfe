/*
 * Launches the game once a download succeeds, passing the ugcGameExtend of the current downloading
 * item, or null when there is none.
 */
package archived

import com.meta.box.data.model.game.MetaAppInfoEntity

internal suspend fun ArchivedBaseFragment.onSucceed(launchInfo: MetaAppInfoEntity) {
    launchGame(launchInfo, archiveInteractor.downloadingItem?.first?.ugcGameExtend)
}
