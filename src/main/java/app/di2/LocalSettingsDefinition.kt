/*
 * Builds a DeviceInfo2 from four dependencies that the scope resolves by type, in constructor
 * order. The params are never read.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocalSettingsDefinition: Function2<Scope, ParametersHolder, DeviceInfo2> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceInfo2 {
        return DeviceInfo2(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
