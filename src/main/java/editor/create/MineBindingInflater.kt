/*
 * Inflates the mine row layout unattached, adds it to the parent only when asked, and binds it,
 * giving a function object with the usual view binding inflate signature.
 */
package editor.create

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meta.box.R
import app.viewbinding.RootBinding as AdapterEditorCreateV2MineBinding

object MineBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AdapterEditorCreateV2MineBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterEditorCreateV2MineBinding {
        val view = inflater.inflate(R.layout.adapter_editor_create_v2_mine, parent, false)
        // When attachToParent is true, parent must be non-null, or the !! throws.
        if (attachToParent) parent!!.addView(view)
        return AdapterEditorCreateV2MineBinding.bind(view)
    }
}
