/*
 * Builds an AssistFennoVioViewModel from three scope lookups.
 */
package app.di2

import com.meta.box.ui.fennovio.AssistFennoVioViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val FennoVioViewModelDefinition: (Scope, ParametersHolder) -> AssistFennoVioViewModel =
    { koinScope, definitionParameters ->
        AssistFennoVioViewModel(
            koinScope.get(),
            koinScope.get(),
            koinScope.get()
        )
    }
