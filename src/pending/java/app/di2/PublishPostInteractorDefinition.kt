package app.di2

import appcontext.getApplication
import api.MainApiService
import com.meta.box.data.interactor.PublishPostInteractor
import com.meta.box.data.interactor.UploadFileInteractor
import org.koin.core.parameter.ParametersHolder
import injection.KoinScope

/**
 * Builds a new PublishPostInteractor from the application, MainApiService and UploadFileInteractor
 * in the scope; params is unused.
 */
object PublishPostInteractorDefinition : Function2<KoinScope, ParametersHolder, PublishPostInteractor> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): PublishPostInteractor {
        return PublishPostInteractor(
            application = scope.getApplication(),
            mainApiService = scope.get<MainApiService>(),
            uploadFileInteractor = scope.get<UploadFileInteractor>(),
        )
    }
}
