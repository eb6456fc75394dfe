package app.pandora.preview

import android.app.Activity
import android.content.Context
import ad.overlay.FloatPermissionCallback
import permission.PermissionUtils
import app.event2.DataSender
import java.lang.ref.WeakReference

/**
 * The developer event preview: once enabled (developer toggle "key_open_shoe_event_toggle"), it
 * keeps a line for every event the manager handles, newest last, for the preview list.
 */
object PandoraEventPreview : DataSender {
    /** Run when the preview is closed, to turn its developer toggle off again. */
    var listenerRef: WeakReference<() -> Unit>? = null

    val eventLogs = ArrayList<String>()

    /** Only lines containing this text are listed. */
    var filterText: String = ""

    /** The lines the preview list shows. */
    var shownLogs: List<String> = emptyList()
        private set

    @Volatile
    private var enabled = false

    fun enable(context: Context) {
        enabled = true
    }

    override fun write(event: String) {
        if (enabled) {
            synchronized(eventLogs) { showEventCoroutine(event) }
        }
    }

    /**
     * The preview floats over other screens: result gets true when the overlay permission is
     * held, else the system page asks for it and result gets the answer (BooleanSwitchHandler
     * turns the toggle on or toasts the missing permission).
     */
    fun showPreview(activity: Activity, result: (Boolean) -> Unit) {
        if (PermissionUtils.checkOverlayPermission(activity)) {
            result(true)
            return
        }
        PermissionUtils.requestOverlayPermission(activity, object : FloatPermissionCallback {
            override fun onPermissionResult(permissionResult: Boolean) {
                result(permissionResult)
            }
        })
    }

    fun updateLogs() {
        shownLogs = eventLogs.filter { filterText.isEmpty() || it.contains(filterText) }
    }
}

// Work done by the coroutine launched from show(): records the event and refreshes the list.
internal fun PandoraEventPreview.showEventCoroutine(event: String) {
    eventLogs.add(event)
    updateLogs()
}
