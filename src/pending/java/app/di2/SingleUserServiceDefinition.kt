package app.di2

import app.data.api.MetaApiService
import com.meta.box.data.interactor.LeCodeParseInteractor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

/**
 * Needs the Android application registered with Koin, or androidApplication() throws; the second
 * argument is ignored.
 */
object SingleUserServiceDefinition : Function2<Scope, fy.a_2, LeCodeParseInteractor> {
    override fun invoke(scope: Scope, it: fy.a_2): LeCodeParseInteractor {
        return LeCodeParseInteractor(
            scope.androidApplication(),
            scope.get<MetaApiService>()
        )
    }
}
