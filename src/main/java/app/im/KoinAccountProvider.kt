package app.im

import com.meta.box.data.interactor.AdFreeInteractor
import app.deeplink.KoinScope

/**
 * Resolves AdFreeInteractor from the given scope on each call, without a qualifier.
 */
class KoinAccountProvider(private val scope: KoinScope) : () -> Any? {
    override fun invoke(): Any? {
        return scope.get(null, AdFreeInteractor::class, null)
    }

}
