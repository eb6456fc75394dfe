package app.di2

import app.receivers.TrackerService
import org.koin.android.ext.koin.androidContext
import app.di.params.DefinitionParameters
import org.koin.core.scope.Scope

object ContextSingletonFactory : Function2<Scope, DefinitionParameters, TrackerService> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): TrackerService {
        // androidContext() throws if Koin was started without an Android context.
        return TrackerService(p1.androidContext())
    }
}
