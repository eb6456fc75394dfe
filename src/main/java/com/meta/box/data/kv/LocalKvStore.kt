/*
 * Keeps the app's local flags, counters, ids and timestamps in one MMKV store. Each property is
 * backed by KvDelegate and an IntKv, LongKv, BooleanKv or StringKv wrapper bound to the same mmkv,
 * and each wrapper carries that property's default. getKv hands the raw MMKV to MetaKv callers,
 * and timeKV is kept as a public property beside it.
 */
package com.meta.box.data.kv

import com.tencent.mmkv.MMKV
import app.kv.BooleanKv
import app.kv.DayOnceGate
import app.kv.IntKv
import app.kv.KvDelegate
import app.kv.LongKv
import app.kv.StringKv

class LocalKvStore(
    val mmkv: MMKV,
    val timeKV: DayOnceGate
) : MetaKv {

    /**
     * Returns the instance every delegate here reads and writes, so a direct write under a
     * matching key changes what these properties return.
     */
    override fun getKv(): MMKV = mmkv

    /**
     * An explicit key string is what identifies the stored entry, so changing it stops this
     * property from reading values saved under the old key.
     */
    var appUseDays by KvDelegate<Int>(
        key = "key_days_launch_sum", value = IntKv(mmkv, 0)
    )

    /**
     * No key argument is given here, so KvDelegate decides the storage key for this property.
     */
    var appOpenTimes by KvDelegate<Long>(
        value = LongKv(mmkv, 0L)
    )

    var isNewDay by KvDelegate<Boolean>(
        key = "key_is_new_day", value = BooleanKv(mmkv, false)
    )

    var logInDays by KvDelegate<Int>(
        key = "key_last_launch_day_of_year", value = IntKv(mmkv, 0)
    )

    var lastTab by KvDelegate<Int>(
        key = "KEY_LAST_TAB_STAY", value = IntKv(mmkv, 0)
    )

    var isShowedQuameNix by KvDelegate<Boolean>(
        value = BooleanKv(mmkv, false)
    )

    var isMovedLocalProject by KvDelegate<Boolean>(
        value = BooleanKv(mmkv, false)
    )

    var sentVerifyTime by KvDelegate<Long>(
        value = LongKv(mmkv, 0L)
    )

    var sentNewVerifyTime by KvDelegate<Long>(
        value = LongKv(mmkv, 0L)
    )

    /**
     * The empty string is only this property's default, read back until something is assigned.
     */
    var adult by KvDelegate<String>(
        value = StringKv(mmkv, "")
    )

    var outsideCloseGuideTimes by KvDelegate<Int>(
        value = IntKv(mmkv, 0)
    )

    var showQuameNixId by KvDelegate<String>(
        value = StringKv(mmkv, "")
    )
    /**
     * This flag pairs with deepLinkQuameNixId below, which defaults to -1L.
     */
    var isShowDeeplinkQuameNix by KvDelegate<Boolean>(
        key = "key_show_deeplink_super_game", value = BooleanKv(mmkv, false)
    )
    var isShowedInvestigation by KvDelegate<Boolean>(
        value = BooleanKv(mmkv, false)
    )

    /**
     * 超级游戏深度链接用的是游戏id
     */
    var deepLinkQuameNixId by KvDelegate<Long>(
        key = "key_deeplink_super_game_id", value = LongKv(mmkv, -1L)
    )

    /**
     * 超级深度链接是否要从默认首页进去超级游戏页,默认为false
     */
    var previousShowDeepLinkFlag by KvDelegate<Boolean>(
        value = BooleanKv(mmkv, false)
    )

    //超级游戏的游戏id
    var quameNixId by KvDelegate<Long>(
        value = LongKv(mmkv, -1L)
    )

    /**
     * Id of the super game the coupon dialog showed last (cached by it); 0 before any. The
     * recommend feed sends it with its requests.
     */
    var lastQuameNixId by KvDelegate<Long>(
        value = LongKv(mmkv, 0L)
    )

    /**
     * Style of the super game the recommend feed asks for. Nothing in the code stores one yet,
     * so the feed sends 0.
     */
    var quameNixStyle by KvDelegate<Int>(
        value = IntKv(mmkv, 0)
    )

    /**
     * Reads 0L until a time has been stored.
     */
    var dispatchClickTime by KvDelegate<Long>(
        value = LongKv(mmkv, 0L)
    )

    /**
     * 是否需要解压MetaPlayer
     */
    var isUnzipPlayerAsset by KvDelegate<Boolean>(
        value = BooleanKv(mmkv, false)
    )

    /**
     * 用户从游戏列表第一次进入游戏详情
     */
    var isArchivedListGuideShowed by KvDelegate<Boolean>(
        value = BooleanKv(mmkv, false)
    )

    /**
     * 是否展示过我的tab里收藏支付存档数据引导显示
     */
    var isArchivedMineGuideShowed by KvDelegate<Boolean>(
        value = BooleanKv(mmkv, false)
    )

    var archivedBuildListGuideShown by KvDelegate<Boolean>(
        value = BooleanKv(mmkv, false)
    )

    /**
     * Its default is -1L, not 0L like the other times in this class, so code that checks for an
     * unset value must compare against -1.
     */
    var shareRelayDataProcessTime by KvDelegate<Long>(
        value = LongKv(mmkv, -1L)
    )

    /**
     * WebView兼容不同机型是否安装得到的最后结果
     */
    var lastWebViewNoInstalledResult by KvDelegate<String>(
        value = StringKv(mmkv, "")
    )

    var landKey by KvDelegate<String>(
        value = StringKv(mmkv, "")
    )

    var portraitKey by KvDelegate<String>(
        value = StringKv(mmkv, "")
    )

    /**
     * Unlike the other flags, this and the next default to true, so they read as on until false is
     * stored.
     */
    var isShowAttentionIcon by KvDelegate<Boolean>(
        key = "is_show_attention_icon", value = BooleanKv(mmkv, true)
    )

    var isShowAttentionToast by KvDelegate<Boolean>(
        key = "is_show_attention_toast", value = BooleanKv(mmkv, true)
    )

    var isBoutique by KvDelegate<Boolean>(
        value = BooleanKv(mmkv, false)
    )

    var boutiqueRequestTimes by KvDelegate<Int>(
        value = IntKv(mmkv, 0)
    )

    var isBoutiqueDialogShowed by KvDelegate<Boolean>(
        value = BooleanKv(mmkv, false)
    )

    /**
     * Unset here reads as the string "-1", not empty, and the same holds for ugPlanId.
     */
    var ugLinkId by KvDelegate<String>(
        value = StringKv(mmkv, "-1")
    )

    /**
     * A string default, so "-1" is compared as text, not as a number.
     */
    var ugPlanId by KvDelegate<String>(
        value = StringKv(mmkv, "-1")
    )

    /**
     * 当前app正在运行的进程
     */
    var runningProcess by KvDelegate<String>(
        value = StringKv(mmkv, "[]")
    )

    /**
     * The body is empty, so calling init writes nothing and changes no stored value.
     */
    override fun init() {

    }

    /**
     * Only forwards to MetaKv's own key mapping, so keys are formed exactly as the interface does
     * it.
     */
    override fun key(key: String): String {
        return super.key(key)
    }
}
