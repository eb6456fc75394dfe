package app.di2

import com.google.android.exoplayer2.ExoPlayer
import org.koin.core.module.Module
import org.koin.dsl.module

internal object ModuleHolder {
    val appModule: Module = module(moduleDeclaration = ModuleDefinition)

    private object ModuleDefinition : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            // Registered as a factory, so every injection of ExoPlayer runs MediaPlayerFactory again.
            module.factory<ExoPlayer>(definition = MediaPlayerFactory)
        }
    }
}
