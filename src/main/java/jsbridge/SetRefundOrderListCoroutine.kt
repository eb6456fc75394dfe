/*
 * Turns a JSON array of refund orders from the page into order-info strings and opens customer
 * service with them. Each element is mapped field by field into a RefundOrder. The result of its
 * getOrderInfoForKf is collected in array order.
 */
package jsbridge

import app.navigation.CustomerServiceLauncher
import com.meta.box.data.model.autorefund.RefundOrder
import com.meta.box.data.model.kefu.CustomerServiceSource
import org.json.JSONArray
import app.kefu.EntranceRequest

internal fun setRefundOrderListCoroutine(helper: JsBridgeHelper, array: JSONArray) {
    //退款订单列表
    val refundOrderList = mutableListOf<String>()
    for (index in 0 until array.length()) {
        val json = array.optJSONObject(index)
        // optString returns an empty string for a missing key. transactionId fills orderNo and
        // parentTel fills the contact.
        val gameId = json.optString("gameId")
        val gameName = json.optString("gameName")
        val orderId = json.optString("transactionId")
        val payAmount = json.optString("payAmount")
        val createDate = json.optString("createDate")
        val channelType = json.optString("channelType")
        val contact = json.optString("parentTel")
        val refundOrder = RefundOrder(
            gameId = gameId,
            gameName = gameName,
            orderNo = orderId,
            orderAmount = payAmount,
            orderTime = createDate,
            payChannel = channelType,
            parentTel = contact
        )
        refundOrderList.add(element = refundOrder.getOrderInfoForKf())
    }
    // An empty array sends no entrance request, so customer service opens with null instead of an
    // empty list.
    val entranceRequest = if (refundOrderList.isNotEmpty()) {
        EntranceRequest().apply {
            orderInfoList = refundOrderList
        }
    } else {
        null
    }
    // requireActivity throws IllegalStateException when the fragment is not attached to an
    // activity.
    CustomerServiceLauncher.startCustomerService(
        activity = helper.fragment.requireActivity(),
        entranceRequest = entranceRequest,
        source = CustomerServiceSource.Normal,
        true
    )
}
