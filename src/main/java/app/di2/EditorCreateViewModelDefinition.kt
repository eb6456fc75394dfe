/*
 * Builds an EditorCreateViewModel from the scope's MetaApiService and MetaKVStore.
 */
package app.di2

import editor.create.EditorCreateViewModel
import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope
import app.kv.MetaKVStore

object EditorCreateViewModelDefinition : Function2<Scope, ParametersHolder, EditorCreateViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EditorCreateViewModel {
        // The store is fetched before the API service, but the constructor takes them in the
        // opposite order, with the API service first.
        val kvStore: MetaKVStore = scope.get(MetaKVStore::class)
        val apiService: MetaApiService = scope.get(MetaApiService::class)
        return EditorCreateViewModel(apiService, kvStore)
    }
}
