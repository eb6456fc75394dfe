/*
 * Koin definition that builds a ThirdPlatformAuthDelegate, resolving its one constructor argument
 * from the scope by type and ignoring parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import realname.ThirdPlatformAuthDelegate

internal object ApiServiceFactory : Function2<Scope, ParametersHolder, ThirdPlatformAuthDelegate> {
    override fun invoke(scope: Scope, params: ParametersHolder): ThirdPlatformAuthDelegate {
        return ThirdPlatformAuthDelegate(scope.get())
    }
}
