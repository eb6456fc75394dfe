package app.di2

import com.meta.box.data.interactor.ControllerInteractor
import app.di.params.a_2
import iy.h_2

object ControllerInteractorDefinition : Function2<h_2, a_2, ControllerInteractor> {
    override fun invoke(scope: h_2, params: a_2): ControllerInteractor {
        // Each scope.get() takes its type from the constructor parameter it fills.
        return ControllerInteractor(
            scope.get(),
            scope.get()
        )
    }
}
