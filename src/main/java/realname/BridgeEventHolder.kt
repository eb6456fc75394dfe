/*
 * Floating window showing a recharge tip result. createView must run before onViewAttached,
 * because it assigns the lateinit binding that onViewAttached reads. onViewAttached shows the
 * message and labels the button by isSuccess.
 */
package realname

import android.view.LayoutInflater
import android.view.View
import app.ui.click.DispatchClickListener
import app.viewbinding.RechargeTipDialogBinding
import com.meta.box.R

class BridgeEventHolder(val bizId: Long, val message: String, val extraTitle: String, val extraSubtitle: String, val isSuccess: Boolean) : BaseFloatingWindow() {
    lateinit var binding: RechargeTipDialogBinding

    override fun createView(inflater: LayoutInflater): View {
        // The view is inflated without a parent.
        this.binding = RechargeTipDialogBinding.bind(inflater.inflate(R.layout.dialog_recharge_tip_result, null, false))
        return this.binding.root
    }

    override fun onViewAttached(view: View) {
        this.binding.tipDescText.setText(this.message)
        if (this.isSuccess) {
            this.binding.tipSureText.setText(context.getString(R.string.sure))
        } else {
            this.binding.tipSureText.setText(context.getString(R.string.recharge_real_name_fail))
        }
        // The close icon routes through DispatchClickListener with this window and code 15.
        this.binding.closeIcon.setOnClickListener(DispatchClickListener(this, 15))
        // Either button label dismisses the window.
        this.binding.tipSureText.setOnClickListener { dismiss() }
    }
}
