/*
 * Handles a finished payment. The callback sends one analytics event, then asks the page to run
 * its paysuccess script and marks the guest as having paid. Which event is sent depends on whether
 * the params describe a le-coin recharge. Null params take the member branch, with every field
 * falling back to a default.
 */
package jsbridge

import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.GuestPayUtil
import com.meta.box.data.model.pay.PayParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import privilege.UserPrivilegeTask

class PayStateHandler(
    private val helper: JsBridgeHelper,
) : UserPrivilegeTask.PayCallback {

    override fun onPayResult(params: PayParams?, orderCode: String) {
        // Null params count as not a recharge, because the comparison with true fails.
        val isLeCoinRecharge = params?.isLeCoinRecharge == true

        if (isLeCoinRecharge) {
            // Missing amounts default to "0" and missing text to an empty string. is_discount is
            // true only when preferentialPrice is above zero, so 0.5f gives true and null gives
            // false.
            EventTracker.trackWithMap(
                EventCatalog.EVENT_LE_COIN_RECHARGE_SUCCESS,
                mapOf(
                    "orderId" to orderCode,
                    "price" to (params?.memberCommonMemberParams?.price ?: "0"),
                    "grade" to (params?.memberCommonMemberParams?.grade ?: ""),
                    "pay_type" to (params?.memberCommonMemberParams?.pay_type ?: ""),
                    "number_of_le_coins_new" to (params?.memberCommonMemberParams?.happyCoin ?: "0"),
                    "remaining_le_coins_new" to (params?.memberCommonMemberParams?.leCoinBalance?.leCoinNum ?: "0"),
                    "remaining_le_coin_account_new" to (params?.memberCommonMemberParams?.leCoinBalance?.leCoinBaseNum ?: "0"),
                    "remaining_gift_account_new" to (params?.memberCommonMemberParams?.leCoinBalance?.leCoinAwardNum ?: "0"),
                    "gameid" to (helper.fragment.gameId ?: ""),
                    "source" to (helper.fragment.source ?: ""),
                    "is_discount" to ((params?.preferentialPrice ?: 0f) > 0f),
                )
            )
        } else {
            // The member event uses its own key names, and style defaults to 1 when the fragment
            // has none.
            EventTracker.trackWithMap(
                EventCatalog.EVENT_MEMBER_PAY_SUCCESS,
                mapOf(
                    "orderId" to orderCode,
                    "price" to (params?.memberCommonMemberParams?.price ?: "0"),
                    "grade" to (params?.memberCommonMemberParams?.grade ?: ""),
                    "membercenter_type" to (params?.memberCommonMemberParams?.fun_id ?: ""),
                    "happy_coin" to (params?.memberCommonMemberParams?.happyCoin ?: "0"),
                    "members_pay_type" to (params?.memberCommonMemberParams?.pay_type ?: ""),
                    "gameid" to (helper.fragment.gameId ?: ""),
                    "source" to (helper.fragment.source ?: ""),
                    "style" to (helper.fragment.style ?: 1),
                )
            )
        }
        // The script is loaded on the main dispatcher inside the fragment's lifecycle scope, so
        // the launch is cancelled if that scope ends first.
        helper.fragment.lifecycleScope.launch(Dispatchers.Main) {
            helper.loadJs("paysuccess", 0)
        }
        GuestPayUtil.markGuestPayed()
    }
}
