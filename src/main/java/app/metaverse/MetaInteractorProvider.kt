/*
 * Resolves the AccountInteractor from the Koin container each time it is invoked.
 */
package app.metaverse

import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.function.metaverse.KoinHolder

object MetaInteractorProvider : () -> AccountInteractor {

    override fun invoke(): AccountInteractor {
        // A null application means Koin is not started yet, so this throws instead of returning.
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started".toString())
        return koinApplication.koin.get<AccountInteractor>()
    }
}
