package floatball

import com.meta.box.data.interactor.MgsInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class GameInteractorProvider(private val koin: KoinComponent) : () -> MgsInteractor {
    /**
     * Resolved from Koin on each call; the presenter's lazy delegate caches the result.
     */
    override fun invoke(): MgsInteractor = koin.get()
}
