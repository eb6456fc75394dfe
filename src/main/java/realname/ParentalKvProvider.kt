/*
 * Resolves MetaKVStore from Koin's global context; AlipayInstallChecker passes it to lazy().
 */
package realname

import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext

class ParentalKvProvider : () -> MetaKVStore {
    override fun invoke(): MetaKVStore {
        return GlobalContext.get().get<MetaKVStore>()
    }

    companion object {
        val instance = ParentalKvProvider()
    }
}
