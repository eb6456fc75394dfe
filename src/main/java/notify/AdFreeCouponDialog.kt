/*
 * Shows a dialog with a coupon count and two images loaded by Glide, with a close button and a
 * receive button. Both buttons send an analytics event carrying password and number, then dismiss.
 * Only receive passes password, token and number to LeCodeParseInteractor.receiveAdFreeCoupon. The
 * interactor's clipboardPending flag is set to true by show and back to false by onDismiss.
 */
package notify

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.analytics.EventCatalog
import app.events.PandoraCore
import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.LeCodeParseInteractor
import app.viewbinding.CouponDialogBinding as DialogReceiveAdFreeCouponBinding
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.extension.setClickListener
import kotlin.jvm.internal.CommonUtils

/**
 * The three constructor values are kept only in fields and are used by bindViews and the click
 * handlers.
 */
class AdFreeCouponDialog(
    private val password: String,
    private val token: String,
    private val number: Int
) : BaseDialogFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        // Inflates without a parent and binds the result, so layout params come from the dialog
        // base class.
        DialogReceiveAdFreeCouponBinding.bind(layoutInflater.inflate(R.layout.dialog_receive_ad_free_coupon, null, false))
    }
    /**
     * Resolved on first use, which is show or a click, and throws if Koin has not started.
     */
    private val leCodeParseInteractor by lazy {
        val koin = KoinHolder.koin ?: throw IllegalStateException("KoinApplication has not been started".toString())
        koin.get<LeCodeParseInteractor>()
    }

    override fun getBinding2(): ViewBinding = binding
    /**
     * 48dp horizontal margin, converted through the Koin-provided Context.
     */
    override fun getHorizontalMargin(context: Context) = CommonUtils.dpToPx(48)
    override fun getGravity() = Gravity.CENTER
    override fun onFirstCreated() = Unit
    override fun isCanceledOnTouchOutside() = false
    /**
     * Both cancel hooks return false.
     */
    override fun isCancelable2() = false

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        leCodeParseInteractor.clipboardPending = false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        leCodeParseInteractor.clipboardPending = true
    }

    override fun bindViews() {
        // Shows the count with an X prefix, e.g. number 3 displays "X3".
        binding.tvCouponNum.text = "X$number"
        Glide.with(requireContext()).load("https://cdn.example/online/7Axg9dyiZFjx1697610530846.png").into(binding.imgBg)
        Glide.with(requireContext()).load("https://cdn.example/online/cGqwWda9gXT21697610564719.png").into(binding.btnReceive)
        binding.imClose.setClickListener {
            // The close event has the same fields as the receive event, but closing claims
            // nothing.
            PandoraCore.sendEvent(EventCatalog.CLOSE_COUPON_CLICK) {
                it.put("password", password)
                it.put("number", number)
            }
            dismissAllowingStateLoss()
        }
        binding.btnReceive.setClickListener {
            PandoraCore.sendEvent(EventCatalog.RECEIVE_COUPON_CLICK) {
                it.put("password", password)
                it.put("number", number)
            }
            // The claim is requested before dismissing; dismissAllowingStateLoss still runs if the
            // state has already been saved.
            leCodeParseInteractor.receiveAdFreeCoupon(password, token, number)
            dismissAllowingStateLoss()
        }
    }

}
