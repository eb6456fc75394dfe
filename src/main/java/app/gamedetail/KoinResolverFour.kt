/*
 * Resolves a MetaKVStore from the Koin scope of the given ComponentCallbacks on each call, with no
 * qualifier or parameters.
 */
package app.gamedetail

import android.content.ComponentCallbacks
import app.kv.MetaKVStore
import org.koin.android.ext.android.getKoinScope

class KoinResolverFour(private val callbacks: ComponentCallbacks) : Function0<Any?> {
    override fun invoke(): Any? {
        return callbacks.getKoinScope().get(MetaKVStore::class, null, null)
    }
}
