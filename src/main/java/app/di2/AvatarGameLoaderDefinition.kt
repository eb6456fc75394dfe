/*
 * Koin definition that builds an AvatarGameLoader, resolving each of its four constructor
 * arguments from the scope by the type that parameter declares.
 */
package app.di2

import app.editor.AvatarGameLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AvatarGameLoaderDefinition : Function2<Scope, ParametersHolder, AvatarGameLoader> {
    override fun invoke(scope: Scope, params: ParametersHolder): AvatarGameLoader {
        return AvatarGameLoader(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
