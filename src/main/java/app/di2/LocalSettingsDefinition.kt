package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DeviceInfo2 lives in this package. Its four dependencies come from the scope.
 */
object LocalSettingsDefinition: Function2<Scope, ParametersHolder, DeviceInfo2> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeviceInfo2 {
        return DeviceInfo2(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
        )
    }
}
