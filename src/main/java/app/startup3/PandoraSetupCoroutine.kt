/*
 * Completes Pandora setup after pre-init. In the host process, the event preview is enabled when a
 * stored toggle is set, and the manager's data sender is routed through the preview. Processes
 * other than VA_P and METAVERSE get the crash handler. A LifecycleTracker page logger with the
 * trace key meta is installed once, then PandoraCore.tryInit runs.
 */
package app.startup3

import app.events.PandoraCore
import app.lifecycle2.LifecycleTracker
import app.pandora.Log2
import app.pandora.preview.PandoraEventPreview
import app.startup.StartupProject
import com.meta.box.app.initialize.AppCrashInitializer
import com.meta.box.app.initialize.ProcessTag
import com.meta.box.app.initialize.ShoeEventToggleReset
import java.lang.ref.WeakReference

/**
 * 埋点框架
 */
suspend fun pandoraSetupCoroutine(startupParams: StartupProject) {
    val application = startupParams.application
    val processType = startupParams.processType
    if (processType == ProcessTag.HOST) {
        if (AppCrashInitializer.kvStoreLazy.value.mmkv.getBoolean("key_open_shoe_event_toggle", false)) {
            PandoraEventPreview.enable(application)
        }
        PandoraEventPreview.listenerRef = WeakReference(ShoeEventToggleReset)
        // The preview becomes the data sender in the host even when the stored toggle is off.
        PandoraCore.manager.dataSender = PandoraEventPreview
    }
    if (processType != ProcessTag.VA_P && processType != ProcessTag.METAVERSE) {
        AppCrashInitializer.initCrashHandler(application)
    }

    PandoraCore.initialized

    val traceKeys = listOf("meta")
    if (PandoraCore.pageLogger == null) {
        if (Log2.isDebug) {
            Log2.logger.d(Log2.TAG, "enable PageLogger")
        }
        PandoraCore.pageLogger = LifecycleTracker(application, traceKeys)
    } else {
        if (Log2.isDebug) {
            Log2.logger.w(Log2.TAG, "already enable PageLogger")
        }
    }

    // The check comes after the page logger is installed, so a missing pre-init still leaves the
    // tracker set before this exception is thrown.
    if (PandoraCore.context == null) {
        throw IllegalStateException("call Pandora.preInit() first")
    }

    PandoraCore.tryInit()
}
