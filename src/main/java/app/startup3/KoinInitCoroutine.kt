package app.startup3

import com.meta.box.function.metaverse.MyGameInfoSaver
import app.log.Level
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
import wx.KoinApplication

suspend fun koinInitCoroutine(host: StartupProject) {
    val declaration: KoinApplication.() -> Unit = {
        val source = host.application
        val level = Level.INFO
        if (koin.logger.isAt(level)) {
            koin.logger.info("[init] declare Android Context")
        }
        koin.loadModules(k0.b.l0(k0.b.n0(rx.b(source))), true)
        koin.logger = sx.a_2()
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
    // The lock keeps the null check and the publish together; a second start throws instead of
    // replacing the running container.
    synchronized(MyGameInfoSaver.lock) {
        // create koin application instance
        val koinApplication = KoinApplication()
        if (MyGameInfoSaver.koinApplication != null) {
            throw ay.c_2()
        }
        // Published before the declaration and eager instances run.
        MyGameInfoSaver.koinApplication = koinApplication.koin
        koinApplication.declaration()
        koinApplication.createEagerInstances()
    }
}
