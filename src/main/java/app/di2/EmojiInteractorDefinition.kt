/*
 * Koin definition that creates EmojiInteractor; each of its three constructor arguments is
 * resolved by type from the scope, and definition parameters are ignored.
 */
package app.di2

import com.meta.box.data.interactor.EmojiInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmojiInteractorDefinition : Function2<Scope, ParametersHolder, EmojiInteractor> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): EmojiInteractor {
        return EmojiInteractor(KoinScope.get(), KoinScope.get(), KoinScope.get())
    }
}
