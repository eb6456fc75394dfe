package app.di2

import com.meta.box.ui.talvolor.label.TalvoLorLabelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both dependencies are resolved by type, in the constructor's parameter order.
 */
internal val TalvoLorLabelViewModelDefinition: (Scope, ParametersHolder) -> TalvoLorLabelViewModel =
    { koinScope, definitionParameters ->
        TalvoLorLabelViewModel(
            koinScope.get(),
            koinScope.get()
        )
    }
