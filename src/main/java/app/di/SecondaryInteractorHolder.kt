/*
 * Resolves KeFuInteractor from global Koin on first access and reuses it.
 */
package app.di

import com.meta.box.data.interactor.KeFuInteractor
import org.koin.core.context.GlobalContext

object SecondaryInteractorHolder {

    val interactor: Lazy<KeFuInteractor> = lazy {
        GlobalContext.get().get()
    }
}
