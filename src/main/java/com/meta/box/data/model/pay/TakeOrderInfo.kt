package com.meta.box.data.model.pay

/**下单信息*/
data class TakeOrderInfo(
    /** 金额 */
    var amount: Int = 0,
    /** 支付金额 */
    var payAmount: Int = 0,
    /** 产品ID */
    var productCode: String? = null,
    /** 产品名 */
    var productName: String? = null,
    /** 数量 */
    var count: Int = 1,
    /**cp 的订单ID */
    var cpOrderId: String? = null,
    /**随机字符串 */
    var nonce: String? = null,
    /**KEY */
    var appKey: String? = null,
    /** 透传参数 */
    var cpExtra: String? = null,
    /**优惠券 */
    var couponCode: String? = null,
    /** 产品价格 */
    var productPrice: Int = 0,
    /** sdk版本号 */
    var sdkVersion: String? = null,
    /** 场景码 */
    var sceneCode: String? = null,
    /** 游戏包名 */
    var gamePackage: String? = null,
    /** 附加数据json */
    var attachJson: String? = null,
    /** 拓展数据json */
    var extendJson: String? = null,
    /** sessionid */
    var sessionid: String? = null,
    /** 特征码 */
    var fingerprint: String? = null,
    /** 手机号 */
    var phone: String? = null,
    /** 赠送token */
    var giveToken: String? = null,
    /** 平台减免token */
    var platformReduceToken: String? = null,
)
