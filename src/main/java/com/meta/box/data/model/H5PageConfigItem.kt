/*
 * Describes one web page set up by configuration: a numeric code, a title and a URL. The companion
 * constants name the codes of particular pages. Some codes appear under two names, and isTrue
 * decides whether an item has what it needs to open the page.
 */
package com.meta.box.data.model

import app.util6.WebViewUtils

data class H5PageConfigItem(
    val code: Long,
    val title: String,
    val url: String,
){

    companion object{
        /**
         * LE_COIN_RECHARGE_CENTER and USER_BALANCE share code 70, so both names match the same
         * item.
         */
        const val LE_COIN_RECHARGE_CENTER = 70L//乐币充值中心
        const val USER_BALANCE = 70L//用户余额
        const val GOODS_SHOP = 60L //商城
        const val GIFTBAG = 61L//礼包
        const val NOT_CAN_FREE_AD_GAME_LIST = 109L//不具备广告免费游戏列表
        const val ROLE_EDITOR_SHARE = 110L//角色编辑分享
        const val MEMBER_IN_GAME = 112L

        const val CAR_NO_NOTICE = 14L
        const val REAL_NAME_NOTICE = 13L//实名认证说明
        const val USER_AGREEMENT = 113L//用户协议
        const val PRIVACY_SUMMARY = 93L//隐私概要
        const val PERSONAL_PROTOCOL = 44L//个人信息协议
        const val USER_PROTOCOL = 43L//用户协议
        const val CHILDREN_PROTOCOL = 6L//儿童隐私协议
        const val PARENTAL_MODEL_PROTOCOL = 18L//儿童防沉迷-青少年模式使用协议
        const val PARENTAL_MODEL_PASSWORD_APPEAL = 19L//防沉迷系统 -> 青少年模式密码申诉
        const val MELDEREX_LIMIT_NOTICE = 48L//未成年人保护须知
        const val QUESTION_INVESTIGATION = 52L//问题调查
        const val USER_PRIVILEGE_THIRD = 55L
        const val COMPLAINTS_GUIDE = 46L//投诉指引
        const val AD_RECOMMEND = 42L//广告推荐
        const val CONTENT_RECOMMEND = 41L//内容推荐
        const val AUTO_REFUND_INFO = 21L//自动退款信息
        const val MOBILE_POINTS_SESSION = 79L//手机积分会话
        const val GAME_COUPON_USE_INTRO = 80L//游戏内可用优惠券介绍
        const val INVOICE = 97L//申请发票页
        const val PERSONAL_INFORMATION = 82L//个人信息收集清单
        const val SYSTEM_PERMISSIONS = 83L//系统权限使用说明
        const val THIRD_PART_SDK = 84L//第三方SDK使用说明
        const val LOGOFF = 85L//帐号注销
        const val COMMUNITY_TAB = 9L
        const val META_COUPON = 76L//美币券规则
        const val COMMON_REPORT = 77L//举报
        const val FORUM_SPECIFICATIONS = 78L//论坛行为规范
        const val USER_GIFT_PACK_COUPON_CLAIM = 115L//礼物包券福利领取须知
        const val DISCLAIMERS = 47L//免责声明
        const val UGC_CREATOR_PROTOCOL = 92L//UGC创作者协议
        const val UGC_CREATOR_STAT_UPDATE_RULE = 98L//UGC创作者数据更新规则
        const val USER_DRESS_UP = 94L//用户装扮
        const val LEGAL_NOTICE = 116L//法律声明
        const val APPLY_FOR_ACCOUNT_UNBAN = 111L //申请解封账号
    }
    /**
     * Returns true only when the title is non-empty and the URL is non-empty and passes
     * WebViewUtils.isHttpUrl. For example, title "Shop" with an empty url gives false.
     */
    fun isTrue():Boolean{
        if (title.isNullOrEmpty()){
            return false
        }
        // Because || short-circuits, an empty url returns false before isHttpUrl is called.
        if (url.isNullOrEmpty() || !WebViewUtils.isHttpUrl(url)){
            return false
        }
        return true
    }

}
