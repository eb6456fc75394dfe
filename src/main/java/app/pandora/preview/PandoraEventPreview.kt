package app.pandora.preview

import android.content.Context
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

    fun updateLogs() {
        shownLogs = eventLogs.filter { filterText.isEmpty() || it.contains(filterText) }
    }
}

// Work done by the coroutine launched from show(): records the event and refreshes the list.
internal fun PandoraEventPreview.showEventCoroutine(event: String) {
    eventLogs.add(event)
    updateLogs()
}
