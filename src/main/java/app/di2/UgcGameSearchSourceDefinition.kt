package app.di2

import app.community.addgame.UgcGameSearchSource
import app.di.params.a_2
import iy.h_2

object UgcGameSearchSourceDefinition : Function2<h_2, a_2, UgcGameSearchSource> {
    override fun invoke(scope: h_2, params: a_2): UgcGameSearchSource {
        // The lookup type is taken from the constructor's single parameter.
        return UgcGameSearchSource(scope.get())
    }
}
