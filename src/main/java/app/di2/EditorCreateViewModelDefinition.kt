package app.di2

import editor.create.EditorCreateViewModel
import app.di.params.ParametersHolder
import app.data.api.AppApiService
import iy.Scope
import app.kv.AppKVStore

object EditorCreateViewModelDefinition : Function2<Scope, ParametersHolder, EditorCreateViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EditorCreateViewModel {
        val kvStore: AppKVStore = scope.a(null, AppKVStore::class, null)
        val apiService: AppApiService = scope.a(null, AppApiService::class, null)
        // The values are fetched KV store first, but the constructor takes the API service before
        // the KV store.
        return EditorCreateViewModel(apiService, kvStore)
    }
}
