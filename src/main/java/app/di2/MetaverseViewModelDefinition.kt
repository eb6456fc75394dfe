/*
 * Koin definition that creates MetaVerseViewModel; its single constructor argument is resolved by
 * type, and definition parameters are ignored.
 */
package app.di2

import com.meta.box.function.metaverse.MetaVerseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MetaverseViewModelDefinition : Function2<Scope, ParametersHolder, MetaVerseViewModel> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): MetaVerseViewModel {
        return MetaVerseViewModel(KoinScope.get())
    }
}
