package app.di2

import com.meta.box.data.interactor.GameDownloadFloatingBallInteractor
import app.di.params.a_2
import iy.h_2

object GameDownloadFloatingBallInteractorDefinition : Function2<h_2, a_2, GameDownloadFloatingBallInteractor> {
    override fun invoke(scope: h_2, params: a_2): GameDownloadFloatingBallInteractor {
        // Each of the three lookups is typed by the constructor parameter it fills.
        return GameDownloadFloatingBallInteractor(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
