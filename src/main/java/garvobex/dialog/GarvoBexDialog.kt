/*
 * Shows a bottom-anchored dialog that offers recharge for a game, using the game's cached icon
 * when there is one and a bundled drawable otherwise. bindViews fills in the texts and the icon,
 * then wires three buttons. Each button sets closedByUser, runs its own callback and dismisses the
 * dialog, so onDismiss runs onPrimary only for dismissals that don't come from a button. Both show
 * and bindViews record a show event.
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
import com.bumptech.glide.Glide
import app.viewbinding.DialogBtGameFragmentSimpleBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import adfree.coupon.AdFreeCouponManager
import app.kv.MetaKVStore
import logging.Logger2
import org.koin.core.context.GlobalContext
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.viewbinding.property.FragmentViewBindingProperty

class GarvoBexDialog(
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
    private val gameId: String
) : BaseDialogFragment() {
    /**
     * Both dependencies are resolved from the global Koin container when the fragment is
     * constructed, so Koin must be started and both types registered before the dialog is created.
     */
    private val jumpHelper: AdFreeCouponManager = GlobalContext.get().get()
    private val memberCenter: MetaKVStore = GlobalContext.get().get()
    override val binding by FragmentViewBindingProperty(this) { DialogBtGameFragmentSimpleBinding.inflate(layoutInflater) }
    override fun getGravity(): Int = Gravity.BOTTOM
    /**
     * Set by the close icon, btnLeft and btnRight, which call their own callback, so onDismiss does not add
     * an onPrimary call.
     */
    private var closedByUser = false
    override fun getHorizontalMargin(context: Context) = kotlin.jvm.internal.AppHelpers.dpToPx(30)

    override fun onFirstCreated() {}

    override fun bindViews() {
        binding.run {
            title.setText(com.meta.box.R.string.bt_game_title)
            content.setText(com.meta.box.R.string.bt_game_dec)
            ivVipLogo.setVisibilityAnimatedPartial(true)
            ivVipLogo.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    com.meta.box.R.drawable.ic_vip_logo
                )
            )
            Logger2.instance.log("gameId $gameId")
            // An empty gameId skips the cache lookup. A missing cache entry or a null icon also
            // gives "", which selects the bundled icon_bt_game drawable below.
            val icon = if (gameId.isNotEmpty()) {
                val gameInfo = memberCenter.garvoBexInfoCache.getGarvoBexInfo(gameId)
                Logger2.instance.log("gameInfo $gameInfo")
                gameInfo?.icon ?: ""
            } else {
                ""
            }
            if (icon.isNotEmpty()) {
                // 12dp in pixels
                val cornerRadius = (requireContext().resources.displayMetrics.density * 12.0f + 0.5f).toInt()
                val roundedCornersTransform = RoundedCorners(cornerRadius)
                Glide.with(requireContext())
                    .load(icon)
                    .placeholder(com.meta.box.R.drawable.placeholder_corner_12)
                    .transform(roundedCornersTransform)
                    .into(stateIcon)
            } else {
                stateIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        com.meta.box.R.drawable.icon_bt_game
                    )
                )
            }

            // The close icon ends with onPrimary, the same outcome as recharge. Only btnRight
            // leads to onSecondary.
            ivClose.setClickListener {
                // The flag is set before dismissal so that onDismiss finds it true and does not
                // call onPrimary a second time.
                closedByUser = true
                onPrimary()
                dismissAllowingStateLoss()
            }
            btnRight.setClickListener {
                closedByUser = true
                onSecondary()
                dismissAllowingStateLoss()
            }
            // Opens the recharge page with source bt_1 and records a click event with source 5,
            // then finishes like the close icon.
            btnLeft.setClickListener {
                // jump
                jumpHelper.jumpToRecharge(requireActivity(), "?source=bt_1")
                EventTracker.trackEvent(EventCatalog.BT_GAME_DIALOG_CLICK_RECHARGE, mapOf("source" to 5))
                closedByUser = true
                onPrimary()
                dismissAllowingStateLoss()
            }
        }
        // Recorded every time the views are bound. show also records the same event with the same
        // source.
        EventTracker.trackEvent(EventCatalog.BT_GAME_DIALOG_SHOW, mapOf("source" to 5))
    }

    /**
     * Any dismissal not through ivClose, btnLeft or btnRight leaves closedByUser false, so onPrimary is the
     * default outcome.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!closedByUser) {
            onPrimary()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Type 1 marks this variant. TrialEndedDialog sends type 2 for the same event.
        EventTracker.trackEvent(EventCatalog.BT_GAME_DIALOG_SHOW, mapOf("source" to 5))
        EventTracker.trackEvent(
            EventCatalog.BT_GAME_DIALOG_TYPE_SHOW, mapOf(
                "type" to 1,
                "source" to 1
            )
        )
    }
}
