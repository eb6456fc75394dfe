/*
 * Builds a MyGameViewModel for Koin from the API service, the game downloader interactor, the
 * archive interactor and the AppDatabase, all looked up in the calling scope in argument order.
 */
package app.di2

import app.data.api.MetaApiService
import app.mygame.MyGameViewModel
import com.meta.box.data.interactor.ArchiveInteractor
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MyGameViewModelDefinition : (Scope, ParametersHolder) -> MyGameViewModel {

    /**
     * The parameters are not read, and every call constructs a fresh view model even though the
     * database it receives is a shared single.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyGameViewModel =
        MyGameViewModel(
            scope.get<MetaApiService>(null, null),
            scope.get<GameDownloaderInteractor>(null, null),
            scope.get<ArchiveInteractor>(null, null),
            scope.get<AppDatabase>(null, null),
        )

}
