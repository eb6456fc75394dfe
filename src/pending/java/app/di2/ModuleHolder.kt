package app.di2

import app.dispatch.q_2
import org.koin.core.module.Module
import org.koin.dsl.module

internal object ModuleHolder {
    val appModule: Module = module(moduleDeclaration = ModuleDefinition)

    private object ModuleDefinition : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            // Registered as a factory, so every injection of q_2 runs MediaPlayerFactory again.
            module.factory<q_2>(definition = MediaPlayerFactory)
        }
    }
}
