/*
 * Recommends a second game in place of a first one, in a bottom dialog that shows each game's
 * icon, name and one-decimal rating. The first game is drawn at half opacity. btnRight logs a
 * click event and opens the second game's detail page, tagged with categoryId and the first game's
 * id. The show and click events both carry the two game ids and the member type read from the KV
 * store. No callback runs when the dialog is dismissed.
 */
package garvobex.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseDialogFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.garvobex.GarvoBexInfoItem
import app.viewbinding.GameDialogBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.viewbinding.property.FragmentViewBindingProperty

// 其他游戏推荐弹窗
class SameModelDialog(
    private val firstGame: GarvoBexInfoItem,
    private val secondGame: GarvoBexInfoItem,
) : BaseDialogFragment() {

    override fun getHorizontalMargin(context: Context) = kotlin.jvm.internal.AppHelpers.dpToPx(30)
    /**
     * The category id written into the ResIdBean that is built when the second game is opened.
     */
    private val categoryId = 110004

    private val memberCenter: MetaKVStore = GlobalContext.get().get()

    /**
     * Unlike the other dialogs, this inflates view_bt_game_same_model with no parent and then
     * binds to it, instead of inflating through the binding class.
     */
    override val binding by FragmentViewBindingProperty(this) { GameDialogBinding.bind(layoutInflater.inflate(R.layout.view_bt_game_same_model, null, false)) }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onFirstCreated() = Unit

    private val onClose: () -> Unit = DismissCallback

    override fun bindViews() {
        binding.run {
            // 12dp in pixels
            val cornerRadius = (requireContext().resources.displayMetrics.density * 12.0f + 0.5f).toInt()

            val roundedCornersTransform = RoundedCorners(cornerRadius)
            Glide.with(requireContext())
                .load(firstGame.icon)
                .placeholder(R.drawable.placeholder_corner_12)
                .transform(roundedCornersTransform)
                .into(inGameLeft.icon)
            inGameLeft.name.text = firstGame.name
            // Formats with the default locale to one decimal place, so a rating of 4.25 shows as
            // 4.3. Some locales use a comma as the separator.
            val rating = String.format("%.1f", firstGame.rating)
            inGameLeft.score.text = rating

            // Dims the first game's name, icon and score to half opacity, while the second game
            // stays fully opaque.
            inGameLeft.name.alpha = 0.5f
            inGameLeft.icon.alpha = 0.5f
            inGameLeft.score.alpha = 0.5f

            Glide.with(requireContext())
                .load(secondGame.icon)
                .placeholder(R.drawable.placeholder_corner_12)
                .transform(roundedCornersTransform)
                .into(inGameRight.icon)
            inGameRight.name.text = secondGame.name
            val ratingRight = String.format("%.1f", secondGame.rating)
            inGameRight.score.text = ratingRight
            // This listener only dismisses, and btnLeft is hidden at the end of bindViews.
            btnLeft.setClickListener {
                dismissAllowingStateLoss()
            }
            btnRight.setClickListener {
                val gameId = secondGame.gameId
                EventTracker.trackEvent(
                    EventCatalog.BT_GAME_SAME_MODEL_CLICK,
                    mapOf(
                        "zbgameid" to firstGame.gameId,
                        "gameid" to gameId,
                        "membercenter_type" to memberCenter.userZalsaRexKV.getMemberType()
                    )
                )
                // Tags the detail page with category 110004 and the second game's id as text.
                val resIdBean = ResIdBean()
                    .setCategoryID(categoryId)
                    .setGameId(gameId.toString())
                // Passes the second game's id, package, name and icon together with the first
                // game's id. The dialog is dismissed after the jump.
                com.google.gson.internal.MainJumpHelper.openGameDetailFromWelfare(
                    requireContext(),
                    gameId,
                    secondGame.packageName,
                    secondGame.name,
                    secondGame.icon,
                    resIdBean,
                    firstGame.gameId,
                    ""
                )
                dismissAllowingStateLoss()
            }

            ivClose.setClickListener {
                dismissAllowingStateLoss()
            }
            btnLeft.setVisibilityAnimatedPartial(false)
        }
        // Recorded once per bindViews, with the same ids and member type as the click event.
        EventTracker.trackEvent(
            EventCatalog.BT_GAME_SAME_MODEL_SHOW,
            mapOf(
                "zbgameid" to firstGame.gameId,
                "gameid" to secondGame.gameId,
                "membercenter_type" to memberCenter.userZalsaRexKV.getMemberType()
            )
        )
    }

    /**
     * Adds nothing beyond super, so no caller callback runs on any dismissal path.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
