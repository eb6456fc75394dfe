/*
 * Resolves FriendInteractor from global Koin on first access and reuses it.
 */
package app.di

import com.meta.box.data.interactor.FriendInteractor
import org.koin.core.context.GlobalContext

object InteractorHolder {

    val interactor: Lazy<FriendInteractor> = lazy {
        GlobalContext.get().get()
    }
}
