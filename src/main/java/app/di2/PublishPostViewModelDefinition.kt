/*
 * Creates a PublishPostViewModel from four scope-resolved dependencies and the Android
 * application.
 */
package app.di2

import org.koin.android.ext.koin.androidApplication
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.PublishPostInteractor
import com.meta.box.ui.community.post.PublishPostViewModel
import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope
import app.kv.MetaKVStore

object PublishPostViewModelDefinition : Function2<Scope, ParametersHolder, PublishPostViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PublishPostViewModel {
        // The constructor order is API service, KV store, AccountInteractor,
        // PublishPostInteractor, then the application. The dependencies are resolved in that same
        // order, and injection parameters are ignored.
        return PublishPostViewModel(scope.get(MetaApiService::class), scope.get(MetaKVStore::class), scope.get(AccountInteractor::class), scope.get(PublishPostInteractor::class), scope.androidApplication())
    }
}
