/*
 * Shows a centered, cancelable dialog in which the current ad-free coupon count fades in, and
 * reports the user's choice through OnActionListener. The count comes from an AdFreeCouponManager
 * that is resolved from the Koin container when the fragment is constructed. Confirm calls
 * onConfirm and then closes the dialog, while a cancel and the close icon call the listener's
 * dismiss.
 */
package app.ad.coupon

import adfree.coupon.AdFreeCouponManager
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.meta.box.R
import logging.Logger2
import org.koin.core.context.GlobalContext

class AdCouponDialog : AppCompatDialogFragment() {
    interface OnActionListener {
        fun onConfirm()
        fun dismiss()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set by the caller before showing; while it is null, every callback is skipped.
     */
    var listener: OnActionListener? = null

    val couponInteractor: AdFreeCouponManager = GlobalContext.get().get()

    /**
     * Routes every close through dismissAllowingStateLoss, so closing after the host has saved its
     * state does not throw.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Logger2.log("onCancel")
        listener?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the activity's inflater with no parent, and returns null when the fragment is not
        // attached to an activity.
        val view = activity?.layoutInflater?.inflate(R.layout.dialog_guide_recharge, null)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER
            attributes = layoutParams
        }
        isCancelable = true
        val confirm = view.findViewById<TextView>(R.id.tv_confirm)
        val tvCouponCount = view.findViewById<TextView>(R.id.tv_coupon_count)
        val close = view.findViewById<ImageView>(R.id.img_member_close)

        val couponCnt = couponInteractor.adFreeCouponCount
        tvCouponCount.text = getString(R.string.ad_free_coupon_title, couponCnt)

        ObjectAnimator.ofFloat(tvCouponCount, "alpha", 0f, 1f).apply {
            duration = 1000L
        }.start()

        confirm.setOnClickListener {
            // Clicks that arrive while the fragment is not resumed do nothing, so onConfirm fires
            // only from a resumed dialog.
            if (isResumed) {
                listener?.onConfirm()
                dismiss()
            }
        }
        close.setOnClickListener {
            // Close only notifies listener?.dismiss(); it does not call this dialog's dismiss.
            listener?.dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing once either manager has saved its state, because committing the show
        // transaction at that point would throw.
        if (manager.isStateSaved || isStateSaved) {
            return
        }
        super.show(manager, tag)
    }
}
