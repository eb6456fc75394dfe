/*
 * Dialog fragment that inflates its notice layout into a view binding and, as soon as the views
 * are bound, posts a result under "areyouok" with result set to "yes".
 */
package app.developer.handlers

import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import com.meta.box.util.extension.setResult
import app.viewbinding.NoticeDialogBinding as DialogFragmentNoticeBinding
import app.viewbinding.property.FragmentViewBindingProperty

class NoticeDialogFragment : BaseDialogFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        DialogFragmentNoticeBinding.bind(layoutInflater.inflate(R.layout.dialog_fragment_notice, null, false))
    }

    /**
     * Returns the same lazily created binding exposed as binding.
     */
    override fun getBinding2(): ViewBinding {
        return binding
    }

    override fun onFirstCreated() {
    }

    override fun bindViews() {
        // The result is set while binding views, before any user input.
        setResult("areyouok", bundleOf("result" to "yes"))
    }
}
