/*
 * Shows a centered dialog with a confirm button whose click is handed to a RoutingClickListener.
 * It keeps a horizontal margin of 40 dp, and each of its cancel options is turned off.
 */
package app.dialog2

import android.content.Context
import android.view.Gravity
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogFragment
import app.ui.click.RoutingClickListener
import app.viewbinding.DialogNoSpaceBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R

class NoSpaceDialog : BaseDialogFragment() {
    override val binding: DialogNoSpaceBinding by FragmentViewBindingProperty(this) {
        DialogNoSpaceBinding.bind(layoutInflater.inflate(R.layout.dialog_no_space, null, false))
    }

    override fun onFirstCreated() {
    }

    override fun getBinding2(): ViewBinding {
        return binding
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; at density 1.52, 40 dp is 60.8,
     * plus 0.5 gives 61.3, which truncates to 61.
     */
    override fun getHorizontalMargin(context: Context): Int {
        // 40dp converted to pixels
        return (context.resources.displayMetrics.density * 40f + 0.5f).toInt()
    }

    override fun bindViews() {
        binding.btnConfirm.setOnClickListener(
            RoutingClickListener(this, 10)
        )
    }

    /**
     * This override and the two below all return false, which turns off every cancel option the
     * base class asks about.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun isCancelable2(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }
}
