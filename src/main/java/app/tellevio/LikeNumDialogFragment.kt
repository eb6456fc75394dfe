/*
 * Centered, cancellable dialog that shows a name and a formatted like count taken from its
 * arguments, with a button that dismisses it.
 */
package app.tellevio

import android.view.Gravity
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import app.viewbinding.LikeNumDialogBinding as DialogLikeNumBinding
import com.meta.box.util.extension.setClickListener
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.viewbinding.property.FragmentViewBindingProperty

class LikeNumDialogFragment : BaseDialogFragment() {
    companion object {}

    /**
     * The view is inflated lazily from dialog_like_num with no parent and bound through the
     * delegate.
     */
    override val binding by FragmentViewBindingProperty(this) {
        DialogLikeNumBinding.bind(layoutInflater.inflate(R.layout.dialog_like_num, null, false))
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun bindViews() {
        val name = arguments?.getString("info_name")
        // A missing arguments bundle or count key yields zero.
        val count = arguments?.getLong("info_count", 0L) ?: 0L
        binding.likeNumText.text = getString(
            R.string.comm_home_page_followed_num_text, name, CommentUiHelper.formatCount(count, null)
        )
        binding.tvLikeNumIKnow.setClickListener {
            // Dismisses while tolerating state loss, so a tap after the host has saved its state
            // does not throw.
            dismissAllowingStateLoss()
        }
    }

    override fun isCancelable2(): Boolean = true

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun onFirstCreated() {
    }
}
