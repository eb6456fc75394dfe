/*
 * Inflates the creation-list game item layout without attaching it, adds it to the parent only
 * when asked, then binds the view.
 */
package editor.create

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meta.box.R
import app.viewbinding.RootBinding as AdapterEditorCreateV2GameBinding

val AdapterEditorCreateGameInflater = binding@{ inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
    val root =
        inflater.inflate(R.layout.adapter_editor_create_v2_game, parent, false)
    if (attachToParent) {
        // The parent must be non-null whenever attachToParent is true.
        parent!!.addView(root)
    }
    return@binding AdapterEditorCreateV2GameBinding.bind(root)
}
