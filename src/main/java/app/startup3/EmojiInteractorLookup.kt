/*
 * Returns the EmojiInteractor from Koin through KoinHolder and throws IllegalStateException if
 * Koin has not been started; it can serve as a lazy initializer.
 */
package app.startup3

import com.meta.box.data.interactor.EmojiInteractor
import com.meta.box.function.metaverse.KoinHolder

internal object EmojiInteractorLookup : Function0<EmojiInteractor> {
    override fun invoke(): EmojiInteractor {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        return koinApplication.koin.get<EmojiInteractor>()
    }
}
