/*
 * Resolves a UserPrivilegeInteractor from the Koin scope of the given ComponentCallbacks on each
 * call, with no qualifier or parameters.
 */
package app.gamedetail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import com.meta.box.data.interactor.UserPrivilegeInteractor

class KoinResolverNine(private val callbacks: ComponentCallbacks) : Function0<Any?> {
    override fun invoke(): Any? {
        return callbacks.getKoinScope().get(UserPrivilegeInteractor::class, null, null)
    }
}
