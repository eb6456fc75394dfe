package app.di2

import com.meta.box.ui.screenrecord.ScreenRecordViewModel
import org.koin.core.scope.Scope

/**
 * ScreenRecordViewModel takes no dependencies, so the scope and argument are unused.
 */
internal object ViewModelScreenRecordDefinition : Function2<Scope, fy.a_2, ScreenRecordViewModel> {
    override fun invoke(
        scope: Scope,
        it: fy.a_2
    ): ScreenRecordViewModel = ScreenRecordViewModel()
}
