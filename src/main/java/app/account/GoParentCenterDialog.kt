/*
 * A centered dialog with a message and a confirm button that does not close when the user touches
 * outside it. The host sets titleResId and onConfirm before the views are bound. Confirm runs the
 * callback and then dismisses the dialog, while the close icon only dismisses it.
 */
package app.account

import android.content.Context
import android.view.Gravity
import app.ui.base.BaseDialogFragment
import app.viewbinding.DialogGoParentCenterBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.util.extension.setClickListener

class GoParentCenterDialog : BaseDialogFragment() {

    override val binding: DialogGoParentCenterBinding by FragmentViewBindingProperty(this) {
        DialogGoParentCenterBinding.bind(layoutInflater.inflate(R.layout.dialog_go_parent_center, null, false))
    }

    /**
     * Used as a string resource id in bindViews. The default 0 is not a valid resource id, so
     * setText fails if it is left unset.
     */
    var titleResId: Int = 0
    var onConfirm: (() -> Unit)? = null

    companion object {}

    override fun onFirstCreated() {}

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun isCancelable2(): Boolean = false

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWindowWidth(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        // Converts 276 dp to pixels, rounding to the nearest value. At density 3.0 this gives
        // 828.5, which truncates to 828.
        return (276F * displayMetrics.density + 0.5f).toInt()
    }

    override fun bindViews() {
        binding.tvContent.setText(titleResId)

        binding.tvConfirm.setClickListener {
            onConfirm?.invoke()
            // Runs after the callback, and dismissAllowingStateLoss lets the dialog close even
            // after the host's state has been saved.
            dismissAllowingStateLoss()
        }

        binding.ivClose.setClickListener {
            dismissAllowingStateLoss()
        }
    }
}
