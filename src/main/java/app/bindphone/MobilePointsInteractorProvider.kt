/*
 * Fetches the MobilePointsInteractor from Koin's global context; the dialog wraps this in lazy, so
 * it runs at most once per dialog.
 */
package app.bindphone

import com.meta.box.data.interactor.MobilePointsInteractor
import org.koin.core.context.GlobalContext

internal object MobilePointsInteractorProvider : () -> MobilePointsInteractor {
    override fun invoke(): MobilePointsInteractor {
        return GlobalContext.get().get()
    }
}
