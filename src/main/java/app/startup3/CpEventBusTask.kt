/*
 * Initializes CpEventBus with the application, choosing by process type whether an Intent handler
 * is supplied. IntentHandler is a stateless singleton function object that hands each Intent to
 * AppRuntime.
 */
package app.startup3

import android.content.Intent
import app.elvotec.CpEventBus
import app.delegate.AppRuntime
import app.startup.StartupProject
import com.meta.box.app.initialize.ProcessTag

object CpEventBusTask {

    fun run(startup: StartupProject) {
        // VA_P processes forward intents to AppRuntime. All other processes pass no handler.
        if (startup.processType == ProcessTag.VA_P) {
            CpEventBus.init(startup.application, IntentHandler)
        } else {
            CpEventBus.init(startup.application)
        }
    }

    private object IntentHandler : (Intent) -> Unit {

        override fun invoke(intent: Intent) {
            AppRuntime.handleIntent(intent)
        }
    }
}
