package app.di2

import app.core.k_2
import com.meta.box.data.interactor.PayInteractor
import app.di.params.a_2
import iy.h_2

object PayInteractorDefinition : Function2<h_2, a_2, PayInteractor> {
    override fun invoke(scope: h_2, params: a_2): PayInteractor {
        // The middle argument comes from k_2.k(scope), and the other two are typed scope lookups.
        return PayInteractor(
            scope.get(),
            k_2.k(scope),
            scope.get()
        )
    }
}
