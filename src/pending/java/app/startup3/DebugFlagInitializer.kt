package app.startup3

import android.content.pm.ApplicationInfo
import app.startup.StartupProject
import config.DomainCache
import delegate.DebugConfig
import delegate.DefaultDelegateProvider

internal class DebugFlagInitializer(
    private val app: StartupProject,
) : () -> Unit {
    override fun invoke() {
        // This is true only when the manifest marks the app debuggable.
        val debuggable = (app.application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DomainCache.debugConfig = DebugConfig(debuggable)
        // An existing DefaultDelegateProvider is kept; null or any other type is replaced.
        DomainCache.ViewModelDelegateProvider =
            DomainCache.ViewModelDelegateProvider as? DefaultDelegateProvider ?: DefaultDelegateProvider()
    }
}
