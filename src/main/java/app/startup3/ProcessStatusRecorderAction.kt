package app.startup3

import androidx.lifecycle.ProcessLifecycleOwner
import app.startup.StartupProject
import com.meta.box.data.interactor.ProcessStatusInteractor
import com.meta.box.data.interactor.ProcessStatusLifecycleObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Records this process and then follows whether it is in the foreground.
 */
class ProcessStatusRecorderAction(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        val interactor = GlobalContext.get().get<ProcessStatusInteractor>()
        interactor.processType = project.processType
        interactor.addProcessRecord(project.processName, project.processType, interactor.isMainProcess)
        // The process lifecycle may only be observed from the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessStatusLifecycleObserver(interactor))
        }
    }
}
