package app.di2

import api.MainApiService
import app.parental.GameManagerModel
import com.meta.box.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import injection.KoinScope

/**
 * The scope's AppDatabase is passed as dahilCarryAgent; params is unused.
 */
object DatabaseViewModelDefinition2 : Function2<KoinScope, ParametersHolder, GameManagerModel> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): GameManagerModel {
        return GameManagerModel(
            mainApi = scope.get<MainApiService>(),
            dahilCarryAgent = scope.get<AppDatabase>(),
        )
    }
}
