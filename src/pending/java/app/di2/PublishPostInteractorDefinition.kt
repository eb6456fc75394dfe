package app.di2

import appcontext.getApplication
import app.data.api.MetaApiService
import com.meta.box.data.interactor.PublishPostInteractor
import com.meta.box.data.interactor.UploadFileInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new PublishPostInteractor from the application, MetaApiService and UploadFileInteractor
 * in the scope; params is unused.
 */
object PublishPostInteractorDefinition : Function2<Scope, ParametersHolder, PublishPostInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): PublishPostInteractor {
        return PublishPostInteractor(
            application = scope.getApplication(),
            mainApiService = scope.get<MetaApiService>(),
            uploadFileInteractor = scope.get<UploadFileInteractor>(),
        )
    }
}
