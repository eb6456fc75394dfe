package app.di2

import app.core.k_2
import com.meta.box.data.interactor.UploadFileInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppInteractorDefinition : Function2<Scope, ParametersHolder, UploadFileInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): UploadFileInteractor {
        // The first argument comes from k_2.k(scope), not a typed scope lookup.
        return UploadFileInteractor(k_2.k(scope), scope.get())
    }
}
