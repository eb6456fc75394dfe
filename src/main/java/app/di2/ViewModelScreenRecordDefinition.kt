/*
 * Returns a fresh ScreenRecordViewModel built with no arguments, touching neither the scope nor
 * the parameters passed in.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.meta.box.ui.screenrecord.ScreenRecordViewModel
import org.koin.core.scope.Scope

internal object ViewModelScreenRecordDefinition : Function2<Scope, ParametersHolder, ScreenRecordViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ScreenRecordViewModel = ScreenRecordViewModel()
}
