/*
 * Inflates a publish-tab row and binds it; PublishedTabAdapter uses it through inflateBinding.
 */
package app.editor.published

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meta.box.R
import app.viewbinding.TabTextBinding4 as AdapterEditorPublishedTabBinding

object TabBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, AdapterEditorPublishedTabBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): AdapterEditorPublishedTabBinding {
        // Inflated without attaching so the parent's layout params apply. The view is added only
        // when attachToParent is true, and then a null parent throws.
        return inflater.inflate(R.layout.adapter_editor_published_tab, parent, false).let {
            if (attachToParent) {
                parent!!.addView(it)
            }
            AdapterEditorPublishedTabBinding.bind(it)
        }
    }
}
