package floatball

import com.meta.box.data.interactor.AccountInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class UserInteractorProvider(private val koin: KoinComponent) : () -> AccountInteractor {
    /**
     * Resolved from Koin on each call; the presenter's lazy delegate caches the result.
     */
    override fun invoke(): AccountInteractor = koin.get()
}
