/*
 * Inflates the formwork list item layout and wraps it in its view binding, in the same (inflater,
 * parent, attach) shape as generated inflate factories.
 */
package editor.create

import android.view.LayoutInflater
import android.view.ViewGroup
import app.viewbinding.CraftSameBinding as AdapterEditorCreateV2FormworkListBinding
import com.meta.box.R

object AdapterFormworkBinder :
    (LayoutInflater, ViewGroup?, Boolean) -> AdapterEditorCreateV2FormworkListBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?, isLoad: Boolean
    ): AdapterEditorCreateV2FormworkListBinding {
        // attachToRoot stays false here; isLoad alone decides whether the view is added to
        // container.
        val view = inflater.inflate(
            R.layout.adapter_editor_create_v2_formwork_list,
            container, false
        )
        if (isLoad) {
            container?.addView(view)
        }
        return AdapterEditorCreateV2FormworkListBinding.bind(view)
    }

}
