/*
 * Asks the view model's status interactor to refresh one app's game status by its id and package
 * name.
 */
package app.gamedetail

import com.meta.box.data.model.game.MetaAppInfoEntity

internal class AppInfoRefresh(private val viewModel: BaseGameDetailViewModel, private val appInfo: MetaAppInfoEntity) {
    suspend fun refresh() {
        viewModel.uniGameStatusInteractor.refreshGameStatus(appInfo.id, appInfo.packageName)
    }
}
