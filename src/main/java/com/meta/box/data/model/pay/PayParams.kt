/*
 * Holds the mutable state of one payment order (product, price, coupon, channel and per-version
 * parameter objects) and derives payable prices and coin amounts from it. Coin balance and
 * discount reads and writes are routed by agentPayVersion to agentPayV1Params, agentPayV2Params or
 * memberCommonMemberParams. The version and its matching params object must therefore be set
 * before these accessors return anything but 0 or null. Coin amounts are a price scaled by
 * rate/100 and rounded up.
 */
package com.meta.box.data.model.pay

import com.meta.box.data.model.pay.mobile.MobilePointsParam
import com.meta.box.data.model.privilege.UserBalance
import logging.Logger2
import kotlin.math.ceil
import kotlin.math.max

data class PayParams(
    var agentPayVersion: AgentPayVersion = AgentPayVersion.VERSION_V1,
    var payChannelList: PayChannelList? = null,//支付渠道列表
    var orderCode: String? = null,//订单编码
    var payResult: PayResultEntity? = null,//支付结果
    var gamePackageName: String? = null,//游戏包名
    var gameId: String? = null,//游戏id
    var pid: String? = null,//商品Id
    var pPrice: Int = 0,//商品原价
    var preferentialPrice: Float = 0f,//优惠金额
    var payType: Int = 0,//商品支付类型
    var pName: String? = null,//商品名
    var pCode: String? = null,//商品代码
    var pCount: Int = 0,//商品数量
    var baseCouponId: String? = null,//优惠券ID
    var voucherId: String? = null,//优惠券id
    var leCoinRate: Int = 0,
    var mobilePointRate: Int = 240,
    var map: Map<String, String>? = null,//参数
    var cpOrderId: String? = null,//CP订单号
    var cpExtra: String? = null,//CP扩展参数
    var appkey: String? = null,
    var sdkVersion: String? = null,
    var source: String? = null,//来源
    var payChannel: Int = 0,//支付渠道
    var previousPayChannel: String? = null,//前一次支付渠道
    var agentPayV1Params: AgentPayV1Params? = null,
    var agentPayV2Params: AgentPayV2Params? = null,
    var purchasePayParams: QuameTiaPayParams? = null,
    var memberCommonMemberParams: CommonMemberParams? = null,
    var mobilePointsParams: MobilePointsParam? = null,
    var reqId: String? = null,
    var giveLeCoinInfo: GiveLeCoinInfo? = null, //赠送的乐币参数
    var valviRexInfo: ValviRexInfo? = null, //额外购买参数
) {

    /**
     * Uses the passed params' pPrice, not the receiver's. Discount counts in tenths: discount 8
     * and pPrice 100 give discountPrice 80 and a result of 20. A non-positive discount, or null
     * params, yields 0.
     */
    fun getDiscountPrice(data: CouponInfo, params: PayParams?): Float {
        if (data.discount <= 0) {
            return 0f
        }
        val discountPrice = data.discount * 0.1f * (params?.pPrice ?: 0)
        return (params?.pPrice ?: 0) - discountPrice
    }

    fun getExtendJson(): String? {
        val payParams = this.memberCommonMemberParams
        return payParams?.extendJson
    }

    /**
     * Only the V1 and V2 params carry paymentDiscount, so every other version yields null.
     */
    fun getLeCoinAmount(): PaymentDiscountResult? {
        return when (agentPayVersion) {
            AgentPayVersion.VERSION_V1 -> this.agentPayV1Params?.paymentDiscount
            AgentPayVersion.VERSION_V2 -> this.agentPayV2Params?.paymentDiscount
            else -> null
        }
    }

    /**
     * Total coin count from the active version's balance; a missing params object or balance falls
     * back to 0.
     */
    val leCoinBalance: Long
        get() = when (agentPayVersion) {
            AgentPayVersion.VERSION_V1 -> this.agentPayV1Params?.getLeCoinBalance()?.leCoinNum ?: 0
            AgentPayVersion.VERSION_V2 -> this.agentPayV2Params?.getLeCoinBalance()?.leCoinNum ?: 0
            AgentPayVersion.VERSION_OWN -> this.memberCommonMemberParams?.getLeCoinBalance()?.leCoinNum
                ?: 0
            else -> 0
        }

    val leCoinBalanceAccount: Long
        // VERSION_OWN reads memberCommonMemberParams; every version other than V1 and VERSION_OWN reads agentPayV2Params.
        get() = if (agentPayVersion == AgentPayVersion.VERSION_V1) {
            this.agentPayV1Params?.getLeCoinBalance()?.leCoinBaseNum ?: 0
        } else if (agentPayVersion == AgentPayVersion.VERSION_OWN) {
            this.memberCommonMemberParams?.getLeCoinBalance()?.leCoinBaseNum ?: 0
        } else {
            this.agentPayV2Params?.getLeCoinBalance()?.leCoinBaseNum ?: 0
        }

    val leCoinBalanceData: UserBalance?
        get() = when (agentPayVersion) {
            AgentPayVersion.VERSION_V1 -> this.agentPayV1Params?.getLeCoinBalance()
            AgentPayVersion.VERSION_V2 -> this.agentPayV2Params?.getLeCoinBalance()
            AgentPayVersion.VERSION_OWN -> this.memberCommonMemberParams?.getLeCoinBalance()
            else -> null
        }

    /**
     * Gift portion of the balance (leCoinAwardNum), resolved the same way as leCoinBalance.
     */
    val leCoinGiftAccount: Long
        get() = when (agentPayVersion) {
            AgentPayVersion.VERSION_V1 -> this.agentPayV1Params?.getLeCoinBalance()?.leCoinAwardNum
                ?: 0
            AgentPayVersion.VERSION_V2 -> this.agentPayV2Params?.getLeCoinBalance()?.leCoinAwardNum
                ?: 0
            AgentPayVersion.VERSION_OWN -> this.memberCommonMemberParams?.getLeCoinBalance()?.leCoinAwardNum
                ?: 0
            else -> 0
        }

    /**
     * Rounds the combined price up to a whole unit. For pPrice 100, preferentialPrice 30.5 and
     * valviRexRealPrice 20, allPrice is 20 + 69.5 = 89.5, which becomes 90.
     */
    val realPrice: Int
        get() {
            Logger2.d("实际需要支付 %s", ceil(allPrice).toInt())
            return ceil(allPrice).toInt()
        }

    /**
     * Clamping keeps a discount larger than the product price from going negative; the extra
     * purchase price is added on top unclamped.
     */
    private val allPrice: Float
        get() = (valviRexInfo?.valviRexRealPrice ?: 0) + max(pPrice - preferentialPrice, 0f)

    // 商品实际需支付 = 向上取整(商品原价 - 优惠金额)，不小于0
    val productRealPrice: Int
        get() {
            // The log shows the value before the clamp below, so it can be negative when the
            // discount exceeds the price.
            Logger2.d("zhifu %s", ceil(pPrice - preferentialPrice).toInt())
            return ceil(pPrice - preferentialPrice).toInt().takeIf { it >= 0 } ?: 0
        }

    // 商品原价乐币金额 = (商品原价 * 乐币比例)/100，向上取整
    fun getProductOriginLeCoinAmount(leCoinRate: Int) =
        ceil((pPrice * leCoinRate).toDouble() / 100).toLong()

    // 商品实际乐币支付数 = (商品实际价格 * 乐币比例)/100，向上取整
    fun getProductLeCoinAmount(leCoinRate: Int) =
        ceil((productRealPrice * leCoinRate).toDouble() / 100).toLong()


    // 总价对应的乐币数 = (总价 * 乐币比例)/100，向上取整
    fun getLeCoinAmount(leCoinRate: Int) =
        ceil((allPrice * leCoinRate).toDouble() / 100)
            .toLong()

    /**
     * VERSION_OWN takes the scene code from member params, or empty if absent. Other versions use
     * "101" when source is "MGS_SDK" and "100" otherwise, including a null source.
     */
    val sceneCode: String
        get() = if (agentPayVersion == AgentPayVersion.VERSION_OWN) {
            memberCommonMemberParams?.sceneCode ?: ""
        } else {
            if (source != "MGS_SDK") "100" else "101"
        }

    // 是否为乐币充值
    val isLeCoinRecharge: Boolean
        get() = memberCommonMemberParams?.let {
            // True only when fun_id is empty and the scene code is "170"; null member params give
            // false.
            if (it.fun_id == "") {
                memberCommonMemberParams?.sceneCode == "170"
            } else {
                false
            }
        } ?: false

    /**
     * Writes are dropped for any version other than V1 and V2, which matches getLeCoinAmount's
     * reads.
     */
    fun setLeCoinAmount(amount: PaymentDiscountResult?) {
        when (agentPayVersion) {
            AgentPayVersion.VERSION_V1 -> this.agentPayV1Params?.paymentDiscount = amount
            AgentPayVersion.VERSION_V2 -> this.agentPayV2Params?.paymentDiscount = amount
            else -> {}
        }
    }

    /**
     * Unlike the discount, the balance can also be stored for VERSION_OWN; any other version
     * discards it, and so do missing params objects.
     */
    fun setLeCoinBalance(data: UserBalance?) {
        when (agentPayVersion) {
            AgentPayVersion.VERSION_V1 -> this.agentPayV1Params?.setLeCoinBalance(data)
            AgentPayVersion.VERSION_V2 -> this.agentPayV2Params?.setLeCoinBalance(data)
            AgentPayVersion.VERSION_OWN -> this.memberCommonMemberParams?.setLeCoinBalance(data)
            else -> {}
        }
    }

}
