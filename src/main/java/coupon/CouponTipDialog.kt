/*
 * Shows a page telling the user that a coupon needs a recharge, with the app name filled into the
 * message. Close and cancel only dismiss it. Recharge sets PayController.payCloseHandled, opens
 * the recharge web page through AdFreeCouponManager from the current activity, then dismisses. The
 * same layout is used in both orientations.
 */
package coupon

import adfree.coupon.AdFreeCouponManager
import android.view.View
import android.widget.TextView
import com.meta.box.R
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.ui.fennovio.PayController
import com.meta.box.util.extension.setClickListener
import ui.page.BasePage

class CouponTipDialog : BasePage()  {

    /**
     * Resolved lazily, so Koin is first needed when recharge is tapped.
     */
    private val sdkService: AdFreeCouponManager by lazy {
        val koinApp =
            KoinHolder.koinApplication ?: throw IllegalStateException("KoinApplication has not been started")
        val value = koinApp.koin.scopeRegistry.rootScope.get(AdFreeCouponManager::class) as AdFreeCouponManager
        value
    }

    override fun initView(view: View) {
        val context = view.context
        view.findViewById<TextView>(R.id.tv_tip_content).text = context.getString(R.string.receive_coupon_tip_message,context.getString(R.string.app_name))

        view.findViewById<View>(R.id.img_close).setClickListener {
            dismiss()
        }
        view.findViewById<View>(R.id.tv_cancel).setClickListener {
            dismiss()
        }
        view.findViewById<View>(R.id.tv_recharge_sure).setClickListener {
            // The flag is set before the recharge page opens.
            PayController.payCloseHandled.set(true)
            // With no current activity nothing opens, but the page is still dismissed.
            PayController.getCurrentActivity()?.let { activity ->
                sdkService.openRechargeWeb(activity,"?source=exchange","type=1","inner",activity.packageName)
            }
            dismiss()
        }

    }

    override fun getWidth(): Int {
        return -1
    }

    override fun getLayoutId(): Int = R.layout.view_receive_coupon_tip_land

    override fun getLandscapeLayoutId(): Int = R.layout.view_receive_coupon_tip_land
    override fun onPageShown() {

    }
}
