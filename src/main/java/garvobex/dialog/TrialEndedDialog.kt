/*
 * Tells the user that their trial has ended, in a centred dialog that offers only a recharge
 * button. Both the recharge button and the close icon set closedByUser, call onClose and dismiss.
 * onDismiss calls onClose only when neither of them ran, so each way of closing produces one
 * onClose call. show records display events of type 2 with source 6.
 */
package garvobex.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import app.viewbinding.DialogBtGameFragmentSimpleBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import adfree.coupon.AdFreeCouponManager
import org.koin.core.context.GlobalContext
import app.viewbinding.property.FragmentViewBindingProperty

class TrialEndedDialog(
    val onClose: () -> Unit = UnitCallback,
) : BaseDialogFragment() {
    private val jumpHelper: AdFreeCouponManager = GlobalContext.get().get()

    /**
     * Set by the close icon and the recharge button, whose handlers call onClose themselves, so
     * onDismiss skips its own call.
     */
    private var closedByUser = false

    /**
     * A 48dp side margin, wider than the 30dp that the other dialogs use.
     */
    override fun getHorizontalMargin(context: Context) = kotlin.jvm.internal.AppHelpers.dpToPx(48)

    override val binding by FragmentViewBindingProperty(this) { DialogBtGameFragmentSimpleBinding.inflate(layoutInflater) }

    override fun getGravity(): Int = Gravity.CENTER

    override fun onFirstCreated() = Unit

    override fun bindViews() {
        binding.run {
            title.setText(R.string.the_trial_duration_has_ended)
            content.setText(R.string.recharge_members_to_enjoy_the_game)
            stateIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_bt_game_no_time))

            btnLeft.setClickListener {
                // jump
                jumpHelper.jumpToRecharge(requireActivity(), "?source=bt_2")
                EventTracker.trackEvent(EventCatalog.BT_GAME_DIALOG_CLICK_RECHARGE, mapOf("source" to 6))
                closedByUser = true
                onClose()
                dismissAllowingStateLoss()
            }
            ivClose.setClickListener {
                closedByUser = true
                onClose()
                dismissAllowingStateLoss()
            }

            // Only the recharge button is offered; the layout is shared with GarvoBexDialog.
            btnRight.setVisibilityAnimatedPartial(false)
        }
    }

    /**
     * Any dismissal not through the close icon or the recharge button leaves closedByUser false, so
     * the caller still gets onClose.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!closedByUser) {
            onClose()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        EventTracker.trackEvent(EventCatalog.BT_GAME_DIALOG_SHOW, mapOf("source" to 6))
        // Type 2 marks the trial-ended variant of the shared dialog-type event.
        EventTracker.trackEvent(
            EventCatalog.BT_GAME_DIALOG_TYPE_SHOW, mapOf(
                "type" to 2,
                "source" to 1
            )
        )
    }
}
