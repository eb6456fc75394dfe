/*
 * Koin definition that creates an UgcGameSearchSource, resolving its one constructor argument from
 * the scope by type.
 */
package app.di2

import app.community.addgame.UgcGameSearchSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UgcGameSearchSourceDefinition : Function2<Scope, ParametersHolder, UgcGameSearchSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): UgcGameSearchSource {
        return UgcGameSearchSource(scope.get())
    }
}
