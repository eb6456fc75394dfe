package app.di2

import api.MainApiService
import app.parental.GameManagerModel
import com.meta.box.data.local.AppDatabase
import app.di.params.a_2
import injection.KoinScope

/**
 * The scope's AppDatabase is passed as dahilCarryAgent; params is unused.
 */
object DatabaseViewModelDefinition2 : Function2<KoinScope, a_2, GameManagerModel> {
    override fun invoke(scope: KoinScope, params: a_2): GameManagerModel {
        return GameManagerModel(
            mainApi = scope.get<MainApiService>(),
            dahilCarryAgent = scope.get<AppDatabase>(),
        )
    }
}
