package app.im

import com.meta.box.data.interactor.ImInteractor
import app.deeplink.KoinScope

/**
 * Resolves ImInteractor from the given scope on each call, without a qualifier.
 */
class KoinUserProvider(private val scope: KoinScope) : () -> Any? {
    override fun invoke(): Any? {
        return scope.get(null, ImInteractor::class, null)
    }

}
