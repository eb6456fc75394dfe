/*
 * Creates a GameAutoDownloadInteractor from MetaKVStore, GameDownloaderInteractor,
 * UniGameStatusInteractor and MetaKvHolder, all taken from the Koin scope in constructor order.
 * The store is passed both directly and as a separately resolved MetaKvHolder. Parameters are
 * ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.kv.MetaKVStore
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.GameAutoDownloadInteractor
import com.meta.box.data.interactor.MetaKvHolder
import com.meta.box.data.interactor.UniGameStatusInteractor
import org.koin.core.scope.Scope

object SingleDataServiceDefinition : Function2<Scope, ParametersHolder, GameAutoDownloadInteractor> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GameAutoDownloadInteractor {
        return GameAutoDownloadInteractor(
            scope.get<MetaKVStore>(),
            scope.get<GameDownloaderInteractor>(),
            scope.get<UniGameStatusInteractor>(),
            scope.get<MetaKvHolder>(),
        )
    }
}
