package app.di2

import app.core.androidApplication
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.PublishPostInteractor
import com.meta.box.ui.community.post.PublishPostViewModel
import app.di.params.ParametersHolder
import app.data.api.AppApiService
import iy.Scope
import app.kv.AppKVStore

object PublishPostViewModelDefinition : Function2<Scope, ParametersHolder, PublishPostViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PublishPostViewModel {
        // Unlike most definitions here, the application comes last, after the API service, KV
        // store and the two interactors.
        return PublishPostViewModel(scope.a(null, AppApiService::class, null), scope.a(null, AppKVStore::class, null), scope.a(null, AccountInteractor::class, null), scope.a(null, PublishPostInteractor::class, null), scope.androidApplication())
    }
}
