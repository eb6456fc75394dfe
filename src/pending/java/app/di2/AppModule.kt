package app.di2

import app.api.ApiService
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.SingleFactoryHelper

object AppModule {
    /**
     * The factory is bound to module whether or not it is also queued below.
     */
    val appModule: org.koin.core.module.Module = k0.b.n0 { module: org.koin.core.module.Module ->
        val instanceFactory = SingleFactoryHelper.createSingleFactory(
            zx.a_2(hy.b.c, ApiService::class, ApiServiceDefinition, 1),
            module
        )
        // Eagerly created singletons are collected by the module
        if (module.a) {
            // Queued only when module.a is true.
            module.c.add(instanceFactory)
        }
    }
}
