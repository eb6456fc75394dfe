package app.pandora

import app.choice.tab.CircleSourceType

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.Log
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.storage.StorageInfo
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceLinkInfo
import com.meta.box.data.model.game.GameInfo
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.talvolor.more.TalvoLorMoreFragmentArgs
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

object AppHelper : Logger2 {

    /** 获取外部存储相关信息 **/
    fun getStorageInfo(): StorageInfo? {
        val externalStorageState: String = Environment.getExternalStorageState()
        // A read-only mount also counts, so sizes may be reported for storage that cannot be
        // written. Any other state returns null.
        if (externalStorageState == Environment.MEDIA_MOUNTED || externalStorageState == Environment.MEDIA_MOUNTED_READ_ONLY) {
            val externalStorageDirectory: File = Environment.getExternalStorageDirectory()
            val entity = StorageInfo()
            entity.directory = externalStorageDirectory
            val statFs = StatFs(externalStorageDirectory.absolutePath)
            // Converted to Long before multiplying, since 4096-byte blocks × 3,000,000 blocks =
            // 12,288,000,000 bytes would overflow Int.
            val blockSize = statFs.blockSize.toLong()
            val blockCount = statFs.blockCount.toLong()
            val availableBlocks = statFs.availableBlocks.toLong()
            entity.totalSize = blockSize * blockCount

            entity.availableSize = availableBlocks * blockSize
            return entity
        }
        return null
    }

    // Creates the coroutine without interception (the standard library's own helper does it)
    @Suppress("UNCHECKED_CAST")
    fun <T> Function2<Any?, Continuation<T>, Any?>.createCoroutine(
        receiver: Any?,
        completion: Continuation<T>
    ): Continuation<Any?> =
        (this as suspend Any?.() -> T).createCoroutineUnintercepted(receiver, completion) as Continuation<Any?>

    fun Continuation<Any?>.intercept(): Continuation<Any?> = intercepted()

    /**
     * label_type here is the caller's source, whereas trackChoiceLinkEvent works it out from the
     * link.
     */
    fun trackChoiceLabelEvent(linkInfo: ChoiceLinkInfo, source: Int) {
        // Label links report their resId, and other links report their id.
        val labelId = if (linkInfo.isLabelType()) linkInfo.resId else linkInfo.id
        val map = linkedMapOf(
            "label_id" to labelId,
            "label_type" to source,
            "label_name" to linkInfo.name
        )
        EventTracker.trackWithMap(EventCatalog.labelClick, map)
    }

    fun trackChoiceLinkEvent(linkInfo: ChoiceLinkInfo) {
        // 1: label, 2: label of all categories, 3: other link
        val labelType = if (linkInfo.isLabelType()) {
            if (linkInfo.isLabelAllCategory()) 2 else 1
        } else {
            3
        }
        val labelId = if (linkInfo.isLabelType()) linkInfo.resId else linkInfo.id
        val map = linkedMapOf(
            "label_id" to labelId,
            "label_type" to labelType,
            "label_name" to linkInfo.name
        )
        EventTracker.trackWithMap(EventCatalog.choiceLinkEvent, map)
    }

    fun trackSubscribeEvent(
        page: String?,
        gameId: Long,
        gameName: String,
        subscribeResult: Boolean,
        cardId: String? = null,
        position: Int? = null,
        sourceType: CircleSourceType? = null,
    ) {
        val map = linkedMapOf<String, Any?>(
            "source" to page,
            "gameid" to gameId,
            "gamename" to gameName,
            "subscribe_type" to if (subscribeResult) "1" else "0"
        ).apply {
            // An empty cardId is left out rather than sent as "".
            cardId?.takeIf { it.isNotEmpty() }?.let { put("game_community_id", it) }
            position?.let { put("show_categoryid", it) }
            // Where the subscribe started, by the same name the confirmation sends.
            sourceType?.let { put("source_type", it.value) }
        }
        val event = EventCatalog.talvoLorSubscribeBtnClick
        EventTracker.trackWithMap(event, map)
    }

    fun navigateToTalvoLorMore(
        fragment: Fragment,
        cardId: String,
        cardName: String,
        cardType: String,
        subscribeCounts: Int,
        source: String?,
    ) {
        val action = TalvoLorMoreFragmentArgs(
            cardId = cardId,
            cardName = cardName,
            cardType = cardType,
            contentType = subscribeCounts,
            source = source.orEmpty(),
        )
        fragment.findNavController().navigate(R.id.editors_choice_more, action.toBundle())
    }

    fun buildResIdBean(
        gameId: String,
        gameInfo: GameInfo?,
        position: Int,
    ): ResIdBean = ResIdBean()
        .setGameId(gameId)
        .setCategoryID(5700)
        .setSchemeGamePkg(gameInfo?.schemeGamePkg)
        .setParam1(position + 1)

    fun trackWelfareEvent(welfareInfo: WelfareInfo?, state: Int) {
        val params = linkedMapOf<String, Any?>("type" to state)
        // With a null welfareInfo, only "type" is tracked.
        welfareInfo?.let {
            params["gameid"] = welfareInfo.gameId
            params["activity_id"] = welfareInfo.activityId
            params["goods_type"] = welfareInfo.actType

            // Only the first award counts. Coupons send coupon_id, cd-keys send prop_id, and other
            // types send neither. A null goodsId is sent as "".
            welfareInfo.awardList?.getOrNull(0)?.let { award ->
                if (welfareInfo.isCouponType()) {
                    params["coupon_id"] = award.goodsId ?: ""
                } else {
                    if (welfareInfo.isCdKeyType()) {
                        params["prop_id"] = award.goodsId ?: ""
                    }
                }
            }
        }
        EventTracker.trackWithMap(EventCatalog.whetherAppointmentClick, params)
    }

    fun trackGameEvent(type: Int, id: Long, target: String, source: String?) {
        var map = linkedMapOf<String, Any>(
            "gameid" to id,
            "source" to target,
            "type" to type
        )

        // resid is added only for a non-empty source.
        if (!source.isNullOrEmpty()) {
            map["resid"] = source
        }
        EventTracker.trackWithMap(EventCatalog.cancelAppointmentPageClick, map)
    }

    override fun d(tag: String, info: String) {
        Log.d(tag, info)
    }

    override fun e(tag: String, message: Throwable) {
        // The whole stack trace is logged as the message text.
        Log.e(tag, message.stackTraceToString())
    }

    override fun w(tag: String, info: String) {
        Log.w(tag, info)
    }

    override fun e(tag: String, info: String) {
        Log.e(tag, info)
    }


    /**
     * 获取源区域参数
     */
    fun createSourceAreaMap(areaId :Int ,source: String): HashMap<String,Any?>{
        // A mutable HashMap, so callers can add more params.
        return hashMapOf(
            "source" to source,
            "area" to areaId
        )
    }

    /**
     * 分享视频
     */
    fun shareVideo(
        context: Application, file: File, packageName: String? , component : ComponentName?,
    ) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // NEW_TASK is needed because the context is an Application, not an Activity. The grant
        // flags let the receiver open the shared URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "video/*"

        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, "com.sugar.youqu.fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        // An explicit package also gets a direct read grant on the URI.
        if (!packageName.isNullOrEmpty()) {
            intent.setPackage(packageName)
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // A component, when given, makes the intent target that activity exactly.
        component?.let { intent.component = it }
        intent.putExtra(Intent.EXTRA_TITLE, "233乐园")
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        context.startActivity(intent)
    }

    fun getNetworkType(context: Context): Int {
        // Stays -1 when there is no connected network or the lookup throws.
        var netCode = -1
        try {
            val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                netCode = activeNetworkInfo.type
            }
        } catch (th: Throwable) {
        }
        // 1 and 9 are ConnectivityManager.TYPE_WIFI and TYPE_ETHERNET. These give 1, and mobile,
        // other or no network gives 0.
        val type = if (netCode == 1 || netCode == 9) 1 else 0
        Log.d("TitanSDK", String.format("[Network] device=%d, type=%d", netCode, type))
        return type
    }
}
