package app.startup3

import app.startup.StartupProject
import com.meta.ipc.IPC
import com.meta.ipc.Options

/**
 * Starts the inter-process calls this process makes and serves.
 */
class IpcInitAction(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        IPC.getInstance().init(project.application, Options.Builder().debug(false).build())
    }
}
