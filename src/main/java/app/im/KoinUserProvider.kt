/*
 * Resolves ImInteractor from the supplied Koin scope on every invoke, returned as Any?.
 */
package app.im

import com.meta.box.data.interactor.ImInteractor
import org.koin.core.scope.Scope as KoinScope

class KoinUserProvider(private val scope: KoinScope) : () -> Any? {
    override fun invoke(): Any? {
        return scope.get<ImInteractor>()
    }

}
