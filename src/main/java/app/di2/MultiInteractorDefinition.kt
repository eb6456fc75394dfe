/*
 * Builds a ShareLeCoinInteractor; only the first argument names its type, Context, while the other
 * four are inferred from the constructor.
 */
package app.di2

import android.content.Context
import com.meta.box.data.interactor.ShareLeCoinInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MultiInteractorDefinition: (Scope, ParametersHolder) -> ShareLeCoinInteractor =
    { koinScope, definitionParameters ->
        ShareLeCoinInteractor(
            koinScope.get<Context>(),
            koinScope.get(),
            koinScope.get(),
            koinScope.get(),
            koinScope.get()
        )
    }
