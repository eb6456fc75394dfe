package app.di2

import app.editor.AvatarGameLoader
import app.di.params.a_2
import iy.h_2

object AvatarGameLoaderDefinition : Function2<h_2, a_2, AvatarGameLoader> {
    override fun invoke(scope: h_2, params: a_2): AvatarGameLoader {
        // Four lookups, each typed by the constructor parameter in that position.
        return AvatarGameLoader(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
