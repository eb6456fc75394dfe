/*
 * Resolves an AccountInteractor from the Koin scope of the given ComponentCallbacks on each call,
 * with no qualifier or parameters.
 */
package app.gamedetail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import com.meta.box.data.interactor.AccountInteractor

class KoinResolverSeven(private val callbacks: ComponentCallbacks) : Function0<Any?> {
    override fun invoke(): Any? {
        return callbacks.getKoinScope().get(AccountInteractor::class, null, null)
    }
}
