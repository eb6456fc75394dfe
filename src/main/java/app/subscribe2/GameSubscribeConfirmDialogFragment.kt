/*
 * Confirmation dialog with two modes chosen by type. Type 1 asks whether to cancel a game
 * subscription, and type 2 asks whether to subscribe for a welfare. The companion functions put
 * type, source, game ID, res ID and welfare info into arguments and keep onConfirm in a field.
 * onCreate reads those arguments back and logs a show event, and bindViews sets the texts and
 * buttons. onConfirm runs from the left button in type 1 and the right button in type 2, and every
 * button press logs and then dismisses.
 */
package app.subscribe2

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.pandora.AppHelper
import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.model.welfare.AwardInfo
import com.meta.box.data.model.welfare.WelfareInfo
import app.viewbinding.TwoButtonDialogBinding as DialogFragmentGameSubscribeConfirmBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

/**
 * 游戏预约确认弹窗
 * type=1：取消预约确认；type=2：福利预约确认
 *
 */
class GameSubscribeConfirmDialogFragment : BaseDialogFragment() {
    
    /**
     * Inflates the layout without a parent and binds it as the two-button binding type.
     */
    override val binding: DialogFragmentGameSubscribeConfirmBinding by FragmentViewBindingProperty(this) {
        DialogFragmentGameSubscribeConfirmBinding.bind(
            layoutInflater.inflate(R.layout.dialog_fragment_game_subscribe_confirm, null, false)
        )
    }
    
    /**
     * Defaults to 2, the same default used when reading arguments, so a missing type gives the
     * welfare mode.
     */
    private var type = 2
    /**
     * Set only by showWithDefaults and never placed in arguments.
     */
    private var onConfirm: (() -> Unit)? = null
    private var source: String? = null
    private var gameId: Long? = null
    private var resId: String? = null
    private var welfareInfo: WelfareInfo? = null
    
    override fun getGravity(): Int = Gravity.CENTER
    
    companion object {
        /**
         * 打开确认预约弹窗
         *
         */
        fun showWithDefaults(
            fragment: Fragment,
            type: Int = 2,
            gameId: Long? = null,
            // 来源埋点
            source: String? = null,
            // 资源位ID
            resId: String? = null,
            // 福利信息 type=2使用
            welfareInfo: WelfareInfo? = null,
            // 点击确认按钮事件
            onConfirm: (() -> Unit)?
        ) {
            val dialog = GameSubscribeConfirmDialogFragment()
            dialog.onConfirm = onConfirm
            // Null values go into the bundle as they are. onCreate turns a null game ID into 0 and
            // leaves the others null.
            dialog.arguments = bundleOf(
                Pair("KEY_TYPE", type),
                Pair("KEY_SOURCE", source),
                Pair("KEY_GAME_ID", gameId),
                Pair("KEY_RES_ID", resId),
                Pair("KEY_WELFARE_INFO", welfareInfo),
            )
            // Uses the caller's childFragmentManager, so the dialog is attached to that fragment.
            dialog.show(fragment.childFragmentManager, "GameSubscribeConfirmDialogFragment")
        }
        
        /**
         * 打开确认预约弹窗 type=1
         *
         * @param gameId 游戏ID
         * @param source 来源埋点
         * @param resId 资源位ID
         * @param onConfirm 点击确认按钮事件
         */
        fun showGameSubscribe(
            fragment: Fragment,
            gameId: Long,
            // 来源埋点
            source: String,
            // 资源位ID
            resId: String?,
            // 点击确认按钮事件
            onConfirm: (() -> Unit)?,
        ) {
            // The type is fixed to 1 and welfareInfo stays null, so only the cancel-subscription
            // path is used.
            showWithDefaults(
                fragment = fragment,
                type = 1,
                gameId = gameId,
                source = source,
                resId = resId,
                onConfirm = onConfirm
            )
        }
    }
    
    override fun onFirstCreated() {}
    
    override fun getHorizontalMargin(context: Context): Int {
        // Converts a 50 dp horizontal margin to pixels.
        return kotlin.jvm.internal.AppHelpers.dpToPx(50)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            type = getInt("KEY_TYPE", 2)
            source = getString("KEY_SOURCE", null)
            // getLong returns 0 when the key is missing or holds null, so gameId is not null after
            // this.
            gameId = getLong("KEY_GAME_ID", 0L)
            resId = getString("KEY_RES_ID", null)
            // Reads a generic Parcelable and safe-casts it, so any other type leaves welfareInfo
            // null.
            welfareInfo = getParcelable<Parcelable>("KEY_WELFARE_INFO") as? WelfareInfo
        }
        // Type values other than 1 and 2 log no show event.
        when (type) {
            1 -> {
                val gameId = gameId ?: 0L
                val source = source ?: ""
                val resId = resId
                val params = mutableMapOf<String, Any>("gameid" to gameId, "source" to source)
                // resid is added only when it is present and not empty.
                if (!resId.isNullOrEmpty()) {
                    params["resid"] = resId
                }
                EventTracker.trackEvent(EventCatalog.cancelAppointmentPageShow, params)
            }
            
            2 -> {
                val welfareInfo = welfareInfo
                // If welfareInfo is null, the event is sent with an empty map.
                val params = LinkedHashMap<String, Any>()
                if (welfareInfo != null) {
                    params["gameid"] = welfareInfo.gameId
                    params["activity_id"] = welfareInfo.activityId
                    params["goods_type"] = welfareInfo.actType
                    // Only the first award is used. A null or empty list adds no award key.
                    val awardInfo: AwardInfo? = welfareInfo.awardList?.getOrNull(0)
                    if (awardInfo != null) {
                        // Coupons log coupon_id and CD keys log prop_id. Other types add neither,
                        // and a null goodsId becomes an empty string.
                        if (welfareInfo.isCouponType()) {
                            params["coupon_id"] = awardInfo.goodsId ?: ""
                        } else if (welfareInfo.isCdKeyType()) {
                            params["prop_id"] = awardInfo.goodsId ?: ""
                        }
                    }
                }
                EventTracker.trackEvent(EventCatalog.whetherAppointmentShow, params)
            }
        }
    }
    
    override fun bindViews() {
        // Type 2 hides the title. Any other value gets the cancel-subscription title and texts.
        if (type == 2) {
            binding.title.gone(true)
            binding.content.text = getString(R.string.join_welfare_subscribe_prompt)
            binding.btnLeft.text = getString(R.string.no)
            binding.btnRight.text = getString(R.string.yes)
        } else {
            binding.title.setVisibilityAnimatedPartial(true)
            binding.title.text = getString(R.string.keep_cancel_subscribe_title)
            binding.content.text = getString(R.string.keep_cancel_subscribe_message)
            binding.btnLeft.text = getString(R.string.sure_cancel)
            binding.btnRight.text = getString(R.string.keep_subscribe)
        }
        binding.btnLeft.setClickListener {
            // In type 1, the left button confirms the cancel: it logs 0 and runs onConfirm. In
            // type 2, it declines: it logs 1 and runs no callback.
            when (type) {
                1 -> {
                    AppHelper.trackGameEvent(0, gameId ?: 0, source ?: "", resId)
                    onConfirm?.invoke()
                }
                
                2 -> {
                    AppHelper.trackWelfareEvent(welfareInfo, 1)
                }
            }
            // Dismisses after either branch, and also when type matches neither.
            dismissAllowingStateLoss()
        }
        binding.btnRight.setClickListener {
            // In type 1, the right button keeps the subscription: it logs 1 and runs no callback.
            // In type 2, it accepts: it logs 0 and runs onConfirm.
            when (type) {
                1 -> {
                    AppHelper.trackGameEvent(1, gameId ?: 0, source ?: "", resId)
                }
                
                2 -> {
                    AppHelper.trackWelfareEvent(welfareInfo, 0)
                    onConfirm?.invoke()
                }
            }
            dismissAllowingStateLoss()
        }
    }
}
