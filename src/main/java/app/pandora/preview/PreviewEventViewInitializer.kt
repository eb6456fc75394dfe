/*
 * Connects the preview window's views to PandoraEventPreview when the float window is bound. It
 * attaches the shared adapter and layout manager to the list, sends close, clear, expand and
 * filter input to the owner, and resizes the window after configuration changes.
 */
package app.pandora.preview

import android.view.View
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ad.overlay.FloatViewInvoker
import com.meta.pandora.R
import com.meta.pandora.function.event.preview.PreviewLayout

class PreviewEventViewInitializer(private val owner: PandoraEventPreview) :
    FloatViewInvoker {

    override fun bindView(view: View) {
        val layout = view.findViewById<PreviewLayout>(R.id.root)
        val btnExpand = view.findViewById<TextView>(R.id.btn_expand)
        // Read once, before any resize, so collapsing returns to the layout's own height.
        val defaultHeight = layout.layoutParams.height
        layout.onConfigurationChanged = { owner.resizeLayout(defaultHeight, layout) }
        val listView = view.findViewById<RecyclerView>(R.id.listView)
        owner.layoutManager = LinearLayoutManager(view.context)
        listView.layoutManager = owner.layoutManager
        listView.adapter = owner.logAdapter
        view.findViewById<View>(R.id.btn_close).setOnClickListener { owner.removeView() }
        view.findViewById<View>(R.id.btn_clear).setOnClickListener {
            // Locked on the same list that write holds while it adds events.
            synchronized(owner.eventLogs) { owner.eventLogs.clear() }
            owner.updateLogs()
        }
        btnExpand.setOnClickListener { owner.updateLayoutHeight(layout, defaultHeight, btnExpand) }
        // Each text change filters the whole log again.
        view.findViewById<TextView>(R.id.et_filter).addTextChangedListener { filterText ->
            owner.filterText = filterText.toString()
            owner.updateLogs()
        }
    }
}
