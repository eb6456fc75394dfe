package app.pandora.preview

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import ad.overlay.FloatPermissionCallback
import app.common.UsageScope
import com.meta.pandora.R
import com.meta.pandora.function.event.preview.PreviewLayout
import floatwindow.FloatWindowManager
import floatwindow2.FloatViewRegistry
import permission.PermissionUtils
import app.event2.DataSender
import java.lang.ref.WeakReference

/**
 * The developer event preview: once enabled (developer toggle "key_open_shoe_event_toggle"), it
 * keeps a line for every event the manager handles, newest last, for the preview list, until
 * 清除 empties it.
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

    /** Whether the window stands at its expanded height (btn_expand). */
    private var expanded = false

    private val mainHandler get() = Handler(Looper.getMainLooper())

    /** The preview list's adapter and layout manager (PreviewEventViewInitializer binds them). */
    internal val logAdapter by lazy { PreviewLogAdapter() }
    var layoutManager: LinearLayoutManager? = null

    /** Records events from now on and shows them in the floating window (tag "EventPreview"). */
    fun enable(context: Context) {
        enabled = true
        mainHandler.post {
            FloatWindowManager(context).apply {
                setLayout(R.layout.pandora_event_preview, PreviewEventViewInitializer(this@PandoraEventPreview))
                config.setFloatTag("EventPreview")
                config.setShowPattern(UsageScope.ALL_TIME)
                applyGravity(Gravity.BOTTOM)
            }.show()
            updateLogs()
        }
    }

    /** btn_close: takes the window away, stops recording and turns the developer toggle off. */
    fun removeView() {
        enabled = false
        expanded = false
        FloatViewRegistry.dismiss("EventPreview", true)
        listenerRef?.get()?.invoke()
    }

    /** btn_expand: switches the window between its layout's height and two thirds of the screen. */
    fun updateLayoutHeight(layout: PreviewLayout, defaultHeight: Int, btnExpand: TextView) {
        expanded = !expanded
        btnExpand.setText(if (expanded) R.string.to_shrink_hint else R.string.to_expand_hint)
        resizeLayout(defaultHeight, layout)
    }

    /** Sets the window's height for the current screen (also after a rotation). */
    fun resizeLayout(defaultHeight: Int, layout: PreviewLayout) {
        layout.updateLayoutParams {
            height = if (expanded) layout.resources.displayMetrics.heightPixels * 2 / 3 else defaultHeight
        }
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
        val logs = synchronized(eventLogs) { eventLogs.filter { filterText.isEmpty() || it.contains(filterText) } }
        shownLogs = logs
        mainHandler.post { logAdapter.submitList(logs) { layoutManager?.scrollToPosition(logs.size - 1) } }
    }
}

// Work done by the coroutine launched from show(): records the event and refreshes the list.
internal fun PandoraEventPreview.showEventCoroutine(event: String) {
    eventLogs.add(event)
    updateLogs()
}
