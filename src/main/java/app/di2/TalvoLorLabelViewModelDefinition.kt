/*
 * Builds a LabelGameSetViewModel from two scope lookups whose types come from the constructor's
 * parameter order.
 */
package app.di2

import com.meta.box.ui.talvolor.label.LabelGameSetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val TalvoLorLabelViewModelDefinition: (Scope, ParametersHolder) -> LabelGameSetViewModel =
    { koinScope, definitionParameters ->
        LabelGameSetViewModel(
            koinScope.get(),
            koinScope.get()
        )
    }
