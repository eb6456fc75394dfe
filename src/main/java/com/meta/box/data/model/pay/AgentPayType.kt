/*
 * Holds the pay-type codes, scene-code strings, and result and reason codes used by agent pay. It
 * also has two helpers that pick a scene code from a ValviRexInfo. Both helpers fall back to the
 * intermodal scene code "100" when the info has no goods.
 */
package com.meta.box.data.model.pay

object AgentPayType {
    const val PAY_TYPE_SIMULATE = 16   // 体验版

    const val PAY_TYPE_TOKEN = 8       // token pay 2.0
    const val PAY_TYPE_TOKEN_V1 = 7    // token pay 1.0

    const val PAY_TYPE_QQ = 4          // QQ pay 2.0
    const val PAY_TYPE_QQ_V1 = 6       // QQ pay 1.0

    const val PAY_TYPE_WX = 2          // WeChatPay 2.0
    const val PAY_TYPE_ALI_V1 = 2      // AliPay 1.0

    const val PAY_TYPE_HELP_PAY = 3    // HelpPay

    const val PAY_TYPE_ALI = 1         // AliPay 2.0

    const val PAY_TYPE_WE_CHAT_V1 = 0  // WeChatPay 1.0

    const val PAY_TYPE_MOBILE_POINTS = 69

    const val PAY_INTERNAL_PURCHASE_SENCECODE = "160" // 内购sencecode
    const val PAY_INTERMODAL_SENCECODE = "100" // 联运sencecode
    const val PAY_OWN_SENCECODE = "150" // 自己sencecode
    const val PAY_MGS_SENCECODE = "101" // 自己服务器sencecode
    const val PAY_LECOIN_SENCECODE = "170" // 乐币sencecode
    const val REAL_NAME_CODE = 22300  // 实名制

    const val RECHARGE_LOGIN_CODE = 233233233 //登录

    const val PAY_TYPE_LECOIN = 32    // 乐币pay 2.0

    const val SOURCE_MGS_SDK = "MGS_SDK"
    const val SOURCE_MPG_PAY_SDK = "MPG_PAY_SDK"

    const val REASON_RECHARGE_AUTO_REFUND_LIMIT = 11008
    const val REASON_RECHARGE_TIPS = 12001
    const val REASON_RECHARGE_WARNING = 12000
    const val REASON_RECHARGE_WARNING_APPEAL = 12003
    const val REASON_RECHARGE_SINGLE_LIMIT = 22301
    const val REASON_RECHARGE_UPPER_LIMIT = 22302
    const val REASON_RECHARGE_NOT_ALLOW = 22303
    const val REASON_RECHARGE_PATRIARCH_LIMIT = 22304

    //渠道
    const val CHANEL_PAY = 1

    //第三方支付结果
    const val THIRD_PAY_SUCCESS = 0
    const val THIRD_PAY_FAILED = -1

    /**
     * Returns the scene code of the info itself, not of any good in it, whenever goods is
     * non-empty; a null info, or null or empty goods, gives "100".
     */
    fun getPayChanelCode(valviRexInfo: ValviRexInfo?): String? {
        if (valviRexInfo != null && !valviRexInfo.goods.isNullOrEmpty()) {
            return valviRexInfo.sceneCode
        }
        return PAY_INTERMODAL_SENCECODE
    }

    /**
     * Finds the good whose goodId equals the info's goodId and returns that good's scene code. For
     * example, with goods [goodId a, sceneCode 160], goodId a gives "160" and goodId b gives
     * "100"; a null info, null or empty goods, or a null sceneCode also give "100".
     */
    fun getCombinedCode(valviRexInfo: ValviRexInfo?): String {
        return valviRexInfo
            ?.goods
            ?.takeIf { it.isNotEmpty() }
            ?.find { it.goodId == valviRexInfo.goodId }
            ?.sceneCode?: PAY_INTERMODAL_SENCECODE
    }
}
