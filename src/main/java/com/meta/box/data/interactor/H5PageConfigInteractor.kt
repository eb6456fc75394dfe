/*
 * Maps numeric page codes to H5 page items (code, title, url) and resolves a code to its item or
 * url. A built-in default map is filled once per instance, with several titles read from string
 * resources at construction. An optional overrides map, assigned from outside, takes precedence
 * code by code. Lookups do not merge or cache anything: each call checks overrides first, then the
 * defaults, and throws when neither has the code.
 */
package com.meta.box.data.interactor

import android.app.Application
import app.data.api.MetaApiService
import com.meta.box.R
import com.meta.box.data.model.H5PageConfigItem
import app.kv.MetaKVStore

/**
 * The context is used only to build defaultItems, so resource titles are fixed in the
 * configuration current at construction and do not follow later locale changes. In hashMapOf a key
 * given twice keeps its later pair: codes 14, 70 and 21 each appear twice, and lookups for them
 * return the entry listed second. defaultItems is a mutable HashMap held in a val, so callers can
 * still add or replace defaults after construction.
 */
class H5PageConfigInteractor(
    context: Application,
    val metaRepository: MetaApiService,
    @JvmField val metaKV: MetaKVStore,
) {

    /**
     * 本地配置
     */
    val defaultItems = hashMapOf(
        43L to H5PageConfigItem(
            43, context.getString(R.string.user_privacy_protocol),
            "http://www.docs-portal.example/userprivacy/app/user_agreement.html"
        ),
        44L to H5PageConfigItem(
            44, context.getString(R.string.privacy_protocol),
            "http://www.docs-portal.example/userprivacy/app/privacy_agreement.html"
        ),
        46L to H5PageConfigItem(
            46, context.getString(R.string.complaints_guide),
            "http://www.docs-portal.example/userprivacy/app/guidelines_on_infringement_complaints.html"
        ),
        47L to H5PageConfigItem(
            47, "免责声明",
            "http://www.docs-portal.example/userprivacy/app/disclaimers.html"
        ),
        48L to H5PageConfigItem(
            48, "儿童/青少年使用须知",
            "http://www.docs-portal.example/userprivacy/app/instructions_for_children_teenagers.html"
        ),

        6L to H5PageConfigItem(
            6, context.getString(R.string.children_protocol),
            "http://www.docs-portal.example/userprivacy/app/child_privacy_guidelines.html?show_web_title_bar=true"
        ),

        9L to H5PageConfigItem(
            9, "社区", "http://old-smsot.sample-app.example/index.php"
        ),
        13L to H5PageConfigItem(
            13, "实名认证须知",
            "https://wstatic-a1.sample-app.example/useragreement/certification.html"
        ),
        14L to H5PageConfigItem(
            14, "安全提醒",
            "https://wstatic-a1.sample-app.example/explain/certificationsteps/index.html"
        ),
        18L to H5PageConfigItem(
            18,
            context.getString(R.string.parental_model_protocol),
            "https://wstatic-a1.sample-app.example/useragreement/policy_parental_guardian_mode.html"
        ),
        19L to H5PageConfigItem(
            19,
            context.getString(R.string.parental_forget_password),
            "https://wstatic-a1.sample-app.example/useragreement/user_password_complaint_notice.html"
        ),
        14L to H5PageConfigItem(
            14,
            "什么是身份证?",
            "https://wstatic-a1.sample-app.example/explain/certificationsteps/index.html"
        ),
        55L to H5PageConfigItem(
            55,
            "用户特权充值中心三期",
            "https://app-v7.sample-app.example/home/member/"
        ),
        70L to H5PageConfigItem(
            70,
            "我的乐币",
            "https://app-v6.sample-app.example/rechargeleicon.html"
        ),
        21L to H5PageConfigItem(
            21,
            context.getString(R.string.auto_refund_order_info),
            ""
        ),
        70L to H5PageConfigItem(
            70,
            "乐币充值中心",
            "https://app-v6.sample-app.example/rechargeleicon.html"
        ),
        21L to H5PageConfigItem(
            21,
            context.getString(R.string.auto_refund_order_info),
            ""
        ),
        41L to H5PageConfigItem(
            41,
            "内容推荐算法说明",
            "https://wstatic-a1.sample-app.example/individualization/content_recommendation.html"
        ),
        42L to H5PageConfigItem(
            42,
            "广告推荐算法说明",
            "https://wstatic-a1.sample-app.example/individualization/advertising_recommendation.html"
        ),
        94L to H5PageConfigItem(
            94,
            "个性装扮",
            "https://app-v7.sample-app.example/home/persondress"
        ),
        61L to H5PageConfigItem(
            61,
            "我的礼包",
            "https://app-v7.sample-app.example/operation/minegift/"
        ),
        52L to H5PageConfigItem(
            52,
            "问卷调查",
            "https://app.sample-app.example/v2/index.html#/game/arealist"
        ),
        76L to H5PageConfigItem(
            76,
            "我的优惠券",
            "https://app-v7.sample-app.example/operation/minecoupon/"
        ),
        60L to H5PageConfigItem(
            60,
            "物品商城",
            "https://app-v6.sample-app.example/goodshome.html"
        ),
        77L to H5PageConfigItem(
            77, "举报", "https://app-v7.sample-app.example/home/report/"
        ),
        78L to H5PageConfigItem(
            78, "示例应用论坛规范",
            "https://wstatic-a1.sample-app.example/useragreement/forum_specifications.html"
        ),
        80L to H5PageConfigItem(
            80, "优惠券使用说明",
            "https://app-v6.sample-app.example/userprivacy/lianyun/couponInstructions.html"
        ),
        79L to H5PageConfigItem(
            79, "移动积分", "https://app-v6.sample-app.example/home/mobilePoints.html"
        ),
        82L to H5PageConfigItem(
            82, "收集个人信息清单",
            "https://app-v6.sample-app.example/userprivacy/personalinforcollected/index.html"
        ),
        83L to H5PageConfigItem(
            83, "申请与使用系统权限详情",
            "https://wstatic-a1.sample-app.example/useragreement/application_and_use_system_permission_details.html"
        ),
        84L to H5PageConfigItem(
            84, "接入第三方SDK目录",
            "https://wstatic-01-ali.sample-app.example/privacy/useragreement/privacy_policy_threesdk.html"
        ),
        85L to H5PageConfigItem(
            85, "账号注销", "https://app-v6.sample-app.example/userprivacy/account_cancellation.html"
        ),
        93L to H5PageConfigItem(
            93,
            "隐私协议摘要",
            "https://app-v6.sample-app.example/home/privacypolicysummary.html"
        ),
        97L to H5PageConfigItem(
            92, "申请发票", "https://app-v7.sample-app.example/home/invoice/queryorders"
        ),
        92L to H5PageConfigItem(
            92, "创作者协议",
            "https://wstatic-a1.sample-app.example/useragreement/creator/creator_service_agreement.html"
        ),
        98L to H5PageConfigItem(
            98, "创作数据更新规则",
            "https://wstatic-01-ali.sample-app.example/privacy/useragreement/creation_data_update_rules.html"
        ),
        116L to H5PageConfigItem(
            116, "法律声明",
            "https://wstatic-01-ali.sample-app.example/privacy/useragreement/legal_notice.html"
        ),
        109L to H5PageConfigItem(
            109, "无法免广告游戏列表",
            "https://app-v6.sample-app.example/home/member/membershiplist.html"
        ),
        110L to H5PageConfigItem(
            110, "角色拍照分享", "https://sh1.sample-share.example/home/rolephotograph/"
        ),
        112L to H5PageConfigItem(
            112, "游戏内充值", "https://app-v7.sample-app.example/home/member/game"
        ),
        111L to H5PageConfigItem(
            111, "未成年人退款申诉", "https://cs-v1.sample-support.example/#/mobileRefund"
        ),
        115L to H5PageConfigItem(
            115, "优化会员礼包&优惠券",
            "https://app-v7.sample-app.example/home/member/optimize"
        ),
        113L to H5PageConfigItem(
            113, "会员协议",
            "https://wstatic-01-ali.sample-app.example/privacy/useragreement/member/member_service.html"
        ),
    )

    /**
     * 覆盖配置
     */
    @JvmField var overrides: HashMap<Long, H5PageConfigItem>? = null

    /**
     * 按编码获取配置，优先使用覆盖配置，找不到时抛出异常
     */
    fun getItem(code: Long): H5PageConfigItem {
        // The fallback works per code, not per map. With overrides holding only code 43,
        // getItem(43) returns the override while getItem(44) still returns the built-in default. A
        // null overrides map and an overrides map that lacks the code behave the same, and both
        // fall through to defaultItems.
        val item = overrides?.get(code) ?: defaultItems[code]
        // checkNotNull throws IllegalStateException with the code in its message, so callers must
        // pass only codes present in one of the two maps. For example, getItem(999) fails because
        // no default or override in this class uses 999.
        return checkNotNull(item) { "not found h5 page config for code($code)" }
    }

    /**
     * Returns the item's url field unchanged, so an item whose url is empty, such as default code
     * 21, yields an empty string rather than an error.
     */
    fun getUrl(code: Long): String {
        // An unknown code is not caught here; the IllegalStateException from getItem reaches the
        // caller.
        return getItem(code).url
    }

}
