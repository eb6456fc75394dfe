/*
 * Prepares the virtual app runtime. It installs PluginHostInitializer as the plugin creator, runs
 * pending startup tasks if startup is not ready, and initializes the virtual app only in process
 * type P. A background coroutine then activates Blacklist after a delay. In the host process it
 * also downloads data using the value of the first public config whose id is 313.
 */
package app.startup3

import androidx.lifecycle.asFlow
import app.delegate.AppRuntime
import app.loader.PluginHost
import app.loader.StartupManager
import app.startup.StartupProject
import com.meta.box.app.initialize.ProcessTag
import com.meta.box.data.interactor.TTaiInteractor
import com.meta.p4n.a3.p4n_c2e_s4w.h4r.Blacklist
import com.meta.p4n.tags.enums.initialize.ProcessType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class VirtualAppInitializer(private val hostContext:StartupProject) : () -> Unit {
    override fun invoke() {
        val instance = AppRuntime.instance
        instance.pluginCreator = PluginHostInitializer
        val pluginContext = PluginHost.context
        val startupManager = StartupManager
        val isStartupReady = AppRuntime.isStartupReady()
        if (!isStartupReady) {
            startupManager.runPendingTasks()
        }
        val processType = AppRuntime.processType
        if (processType == ProcessType.P) {
            instance.initVirtualApp()
        }
        GlobalScope.launch(Dispatchers.Default) {
            // The coroutine runs on GlobalScope, so it is not tied to any lifecycle, and the
            // two-second delay comes before the Blacklist call.
            delay(2000L)

            Blacklist.active(hostContext.application)
            if (hostContext.processType != ProcessTag.HOST) {
                return@launch
            }

            val interactor = GlobalContext.get().get<TTaiInteractor>()
            // The blacklist source is delivered as public config 313
            val config = interactor.publicConfigs.asFlow().mapNotNull { configs ->
                configs.firstOrNull {
                    it.id == 313
                }
            }.firstOrNull()
            // A missing config or a null value ends the coroutine without downloading.
            val value = config?.value ?: return@launch
            Blacklist.download(hostContext.application, value)
        }
    }
}
