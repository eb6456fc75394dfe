/*
 * Resolves a LaunchGameInteractor from the Koin scope of the given ComponentCallbacks on each
 * call, with no qualifier or parameters.
 */
package app.gamedetail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import com.meta.box.data.interactor.LaunchGameInteractor

class KoinResolverOne(private val callbacks: ComponentCallbacks) : Function0<Any?> {
    override fun invoke(): Any? {
        return callbacks.getKoinScope().get(LaunchGameInteractor::class, null, null)
    }
}
