package app.di2

import org.koin.android.ext.koin.androidApplication
import com.meta.box.data.interactor.UploadFileInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppInteractorDefinition : Function2<Scope, ParametersHolder, UploadFileInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): UploadFileInteractor {
        // The first argument comes from scope.androidApplication(), not a typed scope lookup.
        return UploadFileInteractor(scope.androidApplication(), scope.get())
    }
}
