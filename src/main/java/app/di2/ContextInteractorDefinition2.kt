/*
 * Koin definition creating an AdEventInteractor from whatever Context the scope provides; no
 * definition parameters are read.
 */
package app.di2

import android.content.Context
import com.meta.box.data.interactor.AdEventInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ContextInteractorDefinition2: (Scope, ParametersHolder) -> AdEventInteractor =
    { koinScope, definitionParameters ->
        AdEventInteractor(koinScope.get<Context>())
    }
