package app.di2

import com.meta.box.data.interactor.ProxyStartupInteractor
import app.di.params.a_2
import iy.h_2

object ProxyStartupInteractorDefinition : Function2<h_2, a_2, ProxyStartupInteractor> {
    override fun invoke(scope: h_2, params: a_2): ProxyStartupInteractor {
        // Builds a new instance on every call and takes nothing from the scope.
        return ProxyStartupInteractor()
    }
}
