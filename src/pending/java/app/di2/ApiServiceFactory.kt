package app.di2

import app.di.params.DefinitionParameters
import org.koin.core.scope.Scope
import realname.ThirdPlatformAuthDelegate

/**
 * Ignores the parameters and resolves the delegate's one dependency from the scope.
 */
object ApiServiceFactory : Function2<Scope, DefinitionParameters, ThirdPlatformAuthDelegate> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ThirdPlatformAuthDelegate {
        return ThirdPlatformAuthDelegate(p1.get())
    }
}
