package app.di2

import app.core.k_2
import com.meta.box.data.interactor.UploadFileInteractor
import app.di.params.a_2
import iy.h_2

object AppInteractorDefinition : Function2<h_2, a_2, UploadFileInteractor> {
    override fun invoke(scope: h_2, params: a_2): UploadFileInteractor {
        // The first argument comes from k_2.k(scope), not a typed scope lookup.
        return UploadFileInteractor(k_2.k(scope), scope.get())
    }
}
