/*
 * Asks the user to confirm deleting a UGC project; confirm and cancel each run their optional
 * callback and then dismiss. Callers assign onConfirm and onCancel after creating the dialog. Both
 * are cleared when the view is destroyed, so a recreated dialog runs no callbacks until they are
 * set again.
 */
package app.editor2

import android.content.Context
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogFragment
import app.viewbinding.DialogEnsureDeleteUgcProjectBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.util.extension.setClickListener

class EnsureDeleteUgcDialog : BaseDialogFragment() {
    /**
     * When this is null, the button only dismisses the dialog.
     */
    var onConfirm : (() -> Unit)? = null
    var onCancel : (() -> Unit)? = null

    override val binding by FragmentViewBindingProperty(this, EnsureDeleteBindingInflater(this))

    fun getViewBinding(): ViewBinding? {
        return binding
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun bindViews() {
        binding.cancelText.setClickListener {
            onCancel?.invoke()
            dismissAllowingStateLoss()
        }

        binding.confirmText.setClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Back press and outside taps close the dialog without calling onCancel.
     */
    override fun isCancelable2(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onFirstCreated() {
    }

    override fun getHorizontalMargin(context: Context): Int {
        // Converts 46 dp to pixels with rounding: at density 2.75, 126.5 plus 0.5 truncates to
        // 127.
        return (context.resources.displayMetrics.density * 46.0f + 0.5f).toInt()
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun onDestroyView() {
        // Drops the callbacks along with the view, so the dialog stops referencing the caller's
        // lambdas.
        onConfirm = null
        onCancel = null
        super.onDestroyView()
    }

    class EnsureDeleteBindingInflater(private val fragment : Fragment) : () -> DialogEnsureDeleteUgcProjectBinding {
        override fun invoke(): DialogEnsureDeleteUgcProjectBinding {
            return DialogEnsureDeleteUgcProjectBinding.bind(fragment.layoutInflater.inflate(R.layout.dialog_ensure_delete_ugc_project, null, false))
        }
    }

    companion object
}
