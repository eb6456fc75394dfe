/*
 * Fetches LogoffInteractor from KoinHolder's application and initialises it; this throws
 * IllegalStateException unless Koin was started first.
 */
package app.startup3

import com.meta.box.data.interactor.LogoffInteractor
import com.meta.box.function.metaverse.KoinHolder

suspend fun logoffCoroutine() {
    val re = KoinHolder.koinApplication?.koin?.get<LogoffInteractor>()
        ?: throw IllegalStateException("KoinApplication has not been started")
    re.init()
}
