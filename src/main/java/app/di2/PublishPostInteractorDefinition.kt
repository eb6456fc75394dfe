package app.di2

import org.koin.android.ext.koin.androidApplication
import repository.GameRepository
import com.meta.box.data.interactor.PublishPostInteractor
import com.meta.box.data.interactor.UploadFileInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new PublishPostInteractor from the application, GameRepository and UploadFileInteractor
 * in the scope; params is unused.
 */
object PublishPostInteractorDefinition : Function2<Scope, ParametersHolder, PublishPostInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): PublishPostInteractor {
        return PublishPostInteractor(
            metaApp = scope.androidApplication(),
            metaRepository = scope.get<GameRepository>(),
            uploadFileInteractor = scope.get<UploadFileInteractor>(),
        )
    }
}
