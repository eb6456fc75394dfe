/*
 * Starts the app's single Koin application and stores it in KoinHolder, where DeviceInfoInit and
 * logoffCoroutine later fetch it. The declaration sets the Android context, replaces the logger
 * with EmptyLogger and loads ten modules. It is applied inside the lock, before
 * GlobalContext.startKoin registers the application globally.
 */
package app.startup3

import com.meta.box.function.metaverse.KoinHolder
import org.koin.core.logger.EmptyLogger
import org.koin.core.logger.Level
import app.startup.StartupProject
import app.di2.AppModule
import app.di2.AppModule2
import app.di2.AppModuleHolder
import app.di2.AppModules
import app.di2.DatabaseModuleHolder
import app.di2.InteractorModules
import app.di2.ModuleHolder
import app.di2.NetworkModule
import app.di2.NetworkModuleHolder
import app.di2.WxModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.error.KoinAppAlreadyStartedException

suspend fun koinInitCoroutine(host: StartupProject) {
    val declaration: KoinApplication.() -> Unit = {
        val source = host.application
        val level = Level.INFO
        if (koin.logger.isAt(level)) {
            koin.logger.info("[init] declare Android Context")
        }
        androidContext(source)
        logger(EmptyLogger())
        modules(
            listOf(
                AppModule2.appModule,
                AppModules.appModule,
                NetworkModule.networkModule,
                AppModule.appModule,
                DatabaseModuleHolder.module,
                InteractorModules.interactorModule,
                ModuleHolder.appModule,
                WxModule.wxApiModule,
                AppModuleHolder.module,
                NetworkModuleHolder.networkModule
            )
        )
    }
    // The null check and the assignment share KoinHolder.lock, so a second call, even a concurrent
    // one, throws KoinAppAlreadyStartedException instead of replacing the stored instance.
    synchronized(KoinHolder.lock) {
        // create koin application instance
        val koinApplication = KoinApplication.init()
        if (KoinHolder.koinApplication != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        KoinHolder.koinApplication = koinApplication
        koinApplication.declaration()
        // Registers it as the global Koin (GlobalContext.get()) and creates the eager instances.
        GlobalContext.startKoin(koinApplication)
    }
}
