/*
 * Function object that resolves AccountInteractor from the given Koin scope anew on each invoke,
 * typed as Any?.
 */
package app.im

import com.meta.box.data.interactor.AccountInteractor
import org.koin.core.scope.Scope as KoinScope

class KoinInteractorProvider(private val scope: KoinScope) : () -> Any? {
    override fun invoke(): Any? {
        return scope.get<AccountInteractor>()
    }

}
