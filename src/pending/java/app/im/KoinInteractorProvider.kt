package app.im

import com.meta.box.data.interactor.AccountInteractor
import app.deeplink.KoinScope

/**
 * Resolves AccountInteractor from the given scope on each call, without a qualifier.
 */
class KoinInteractorProvider(private val scope: KoinScope) : () -> Any? {
    override fun invoke(): Any? {
        return scope.get(null, AccountInteractor::class, null)
    }

}
