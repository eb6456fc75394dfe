/*
 * Wires the assist plugin at startup. In the main process, provider calls are first routed to a
 * HostDataProvider. An AssistInit is then built with an AssistEventHandler for this process, and
 * AssistPlugin's global fields are set. Only in the main process does collection of the assist
 * service start, and finally an AssistReporter is installed as the callback.
 */
package app.startup3

import app.startup.StartupProject
import assist.AssistPlugin
import com.meta.box.app.initialize.AssistInit
import com.meta.box.app.initialize.collectAssistService
import com.meta.box.app.initialize.AssistInitParams
import com.meta.box.app.initialize.AssistReporter
import com.meta.box.app.initialize.HostDataProvider
import com.meta.box.function.assist.provider.DataProvider
import kotlinx.coroutines.launch

class AssistProviderInit(val startupParams: StartupProject)
    : ()->Unit {

    override fun invoke() {
        val start = startupParams
        if (start.isMainProcess()) {
            DataProvider.dispatchHandler = ProviderCallAdapter(HostDataProvider())
        }
        val application = start.application
        val isMainProcess = start.isMainProcess()
        val initPackage = AssistInit(
            application,
            isMainProcess,
            start.processName,
            start.processType,
            AssistEventHandler(AssistInitParams(start.processName, start.application))
        )
        val isDebug = start.startup.initialized
        AssistPlugin.application = application
        AssistPlugin.debugEnabled = isDebug
        AssistPlugin.initialized = true
        // ready is true only in the main process, matching the service collection started just
        // below.
        AssistPlugin.ready = isMainProcess
        if (isMainProcess) {
            // launch runs in the scope held by hostDelegate's value, so invoke returns without
            // waiting for collection.
            initPackage.hostDelegate.value.launch { initPackage.collectAssistService() }
        }
        AssistPlugin.callback = AssistReporter()
    }
}
