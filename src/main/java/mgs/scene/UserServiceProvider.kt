/*
 * A function object that, on each call, gets an MgsInteractor from the given Koin component.
 */
package mgs.scene

import com.meta.box.data.interactor.MgsInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class UserServiceProvider(
    private val koinComponent: KoinComponent
) : () -> MgsInteractor {

    override fun invoke(): MgsInteractor {
        return koinComponent.get()
    }
}
