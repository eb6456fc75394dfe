/*
 * Koin definition for ArchiveInteractor. MetaApiService is requested explicitly, the second
 * argument's type is inferred from the constructor, and definition parameters are ignored.
 */
package app.di2

import app.data.api.MetaApiService
import com.meta.box.data.interactor.ArchiveInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataInteractorDefinition : Function2<Scope, ParametersHolder, ArchiveInteractor> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): ArchiveInteractor {
        val archiveService = KoinScope.get<MetaApiService>()
        return ArchiveInteractor(archiveService, KoinScope.get())
    }
}
