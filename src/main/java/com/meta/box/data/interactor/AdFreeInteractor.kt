/*
 * Tracks the signed-in user's membership, ad-free allowances, coin balance and dress-up, fetching
 * each from MetaApiService flows and publishing the results through LiveData fields. Network work
 * runs in the private IO scope, and some of it in GlobalScope. Results are posted to LiveData and
 * also written to MetaKVStore, so isMemberValid, hasAdFreeAd and isSplashAdFree can answer
 * synchronously from cached values. EventBus handlers react to ad-free reports, coupon grants and
 * refresh requests, and userInfoChangeListener refetches member and dress-up data when the account
 * changes. refreshUserDressUp ends by pushing the dress-up into UserInfoCache.currentUserInfo.
 */
package com.meta.box.data.interactor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.EventTracker
import app.analytics.EventCatalog
import web.nav.WebActivityArgs
import app.elvotec.CpEventBus
import com.bumptech.glide.Glide
import com.ly123.tes.mgs.metacloud.model.DressUseOther
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.box.app.initialize.ProcessTag
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.EventWrapper
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.event.RefreshMemberEvent
import com.meta.box.data.model.event.UserBalanceUpdateEvent
import com.meta.box.data.model.privilege.MemberInfo
import com.meta.box.data.model.privilege.MemberRequest
import com.meta.box.data.model.privilege.TSMemberInfo
import com.meta.box.data.model.privilege.UserAdPassInfo
import com.meta.box.data.model.privilege.UserBalance
import com.meta.box.data.model.privilege.UserDressUpInfo
import com.meta.box.data.model.privilege.UserPrivilegeInfo
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.web.WebActivity
import com.meta.box.util.GsonUtil
import ad.events.GivenAdFreeCouponReportEvent
import event.AdFreeTimesReportEvent
import app.kv.MetaKVStore
import app.im.UserInfoCache
import org.greenrobot.eventbus.Subscribe
import org.koin.core.context.GlobalContext
import app.data.api.MetaApiService
import app.navigation.WebNavigator
import time.Ts
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob

class UserPrivilegeInteractor(
    val metaApp: Application,
    val repository: MetaApiService,
    val accountInteractor: AccountInteractor,
    val metaKV: MetaKVStore,
    val controllerInteractor: ControllerInteractor,
    val tTaiInteractor: TTaiInteractor
) {

    /**
     * SupervisorJob keeps one failed launch, such as a throwing fetch, from cancelling the other
     * jobs started on this scope; Dispatchers.IO runs them off the main thread.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )

    /**
     * Resolved from Koin only on first use, so the H5PageConfigInteractor must be registered
     * before either web-page method runs.
     */
    private val configInteractor by lazy { GlobalContext.get().get<H5PageConfigInteractor>() }

    val userPrivilegeInfo = MutableLiveData<UserPrivilegeInfo?>()

    private val _memberInfoList = MutableLiveData<List<MemberInfo>>()
    val memberInfoList: LiveData<List<MemberInfo>> = _memberInfoList

    private val _tsMemberInfoEvent = MutableLiveData<EventWrapper<TSMemberInfo?>>()
    val tsMemberInfoEvent: LiveData<EventWrapper<TSMemberInfo?>> = _tsMemberInfoEvent

    private val _memberInfo = MutableLiveData<MemberInfo>()
    val memberInfo: LiveData<MemberInfo> = _memberInfo

    internal val _adFreeFlag = MutableLiveData<Boolean>()
    val adFreeFlag: LiveData<Boolean> = _adFreeFlag

    private val _balanceText: MutableLiveData<String> = MutableLiveData()
    val balanceText: LiveData<String> = _balanceText

    private val _userBalance: MutableLiveData<UserBalance?> = MutableLiveData()
    val userBalance: LiveData<UserBalance?> = _userBalance

    private val _dressUpInfo = MutableLiveData<UserDressUpInfo?>()
    val dressUpInfo: LiveData<UserDressUpInfo?> = _dressUpInfo

    val adFreeStatus = MutableLiveData<Boolean>()

    var lastUuid: String? = null

    /**
     * The Boolean is the request's success flag and the Int is a coupon count. It is written by
     * getUserFreeCouponCount, collectFreeCouponCount and the success branch of handleAdPassResult;
     * a null count becomes 0.
     */
    val adPassCountResult = MutableLiveData<Pair<Boolean, Int>>()

    val adFreeChecked = AtomicBoolean(false)

    /**
     * Runs its body only when the old and new user info differ. The member refresh also depends on
     * the remote toggle, but the dress-up refresh does not.
     */
    val userInfoChangeListener: ((MetaUserInfo?, MetaUserInfo?) -> Unit) =
        { old, new ->
            if (old != new) {
                Timber.d("ad_free_用户信息改变")
                if (PandoraToggle.isAdRemoveStatus) {
                    refreshMemberInfo()
                }
                refreshUserDressUp()
            }
        }

    fun refreshMemberPrivileges() {
        scope.launch {
            fetchMemberInfo(null, false)
        }
    }

    /**
     * 获取钻石金额
     */
    suspend fun getUserBalance(callback: ((DataResult<UserBalance>) -> Unit)?) {
        repository.getUserBalance().collect { b ->
            if (b.isSuccess) {
                // The callback is invoked on the main thread before the LiveData posts, so at that
                // moment userBalance still holds the previous balance.
                withContext(Dispatchers.Main) {
                    callback?.invoke(b)
                }
                // A missing coin count is reported as 0 both on the event bus and in balanceText.
                CpEventBus.post(UserBalanceUpdateEvent(b.data?.leCoinNum ?: 0L))
                _balanceText.postValue((b.data?.leCoinNum ?: 0L).toString())
                _userBalance.postValue(b.data)
            } else {
                withContext(Dispatchers.Main) {
                    // On failure the caller still receives a success result carrying the last
                    // known balance, read before it is cleared below; then balanceText shows "--".
                    callback?.invoke(DataResult.success(_userBalance.value))
                }
                _balanceText.postValue("--")
                _userBalance.postValue(null)
            }
        }
    }

    /**
     * 可用的免广告券数量
     */
    suspend fun getUserFreeCouponCount() {
        repository.getAdFreeCouponCount().collect {
            adPassCountResult.postValue(Pair(it.isSuccess, it.data ?: 0))
        }
    }

    /**
     * 获取用户会员信息
     */
    suspend fun fetchMemberInfo(gameTitle: Int?, showToast: Boolean) {
        // member types: 3 = member, 5 = large member
        val r = if (PandoraToggle.isLargeMemberOpen) {
            MemberRequest(arrayListOf(3, 5))
        } else {
            MemberRequest(arrayListOf(3))
        }
        // On failure nothing is posted or cached, so memberInfoList, memberInfo and the cache keep
        // their previous values.
        repository.getMemberInfo(r).collect {
            if (it.isSuccess) {
                _memberInfoList.postValue(it.data)
                // The JSON is stored under the current account's uuid, which is null if no user
                // info has loaded yet.
                metaKV.userZalsaRexKV.cacheMemberInfo(accountInteractor.userInfoData.value?.uuid, GsonUtil.gson.toJson(it.data))
                // memberInfo receives null when the list has no type-3 entry.
                _memberInfo.postValue(it.data?.firstOrNull { info -> info.type == 3 })
            }
        }
    }

    fun refreshUserPrivileges() {
        scope.launch {
            // The continuation object is given this interactor and invoked directly as a function
            // inside the coroutine.
            UserPrivilegeContinuation(this@UserPrivilegeInteractor)()
        }
    }

    /**
     * 打开游戏购买中心
     **/
    fun openGameWebPage(activity: Activity, gameName: String, gameID: String, source: String) {

        val url = configInteractor.getUrl(70L)
        val urlPrefix = StringBuilder(url)
            .append("?source=apk&")
            .append("gameid=$gameID")

        val context = GlobalContext.get().get<Context>()
        // The implicit intent's action is built from the package name, and setPackage below limits
        // its delivery to this application.
        val jump = Intent(context.packageName + ".ui.web.jump")
        val bundle = Bundle()
        bundle.apply {
            putString("url", urlPrefix.toString())
            putString("from", source)
            putString("statusBarColor", "#1D232E")
            putBoolean("showTitle", false)
            putString("gamePackageName", gameName)
        }
        jump.putExtras(bundle)
        jump.setPackage(GlobalContext.get().get<Application>().getPackageName())
        activity.startActivity(jump)
    }

    fun gotoMemberCenter(
        fragment: Fragment?,
        application: Context,
        source: String,
        title: String? = null,
        description: String? = null,
        gameID: String? = null,
        type: Int? = null,
    ) {
        // A remote toggle chooses which configured page URL is used as the base; source is
        // appended to it directly, so the base must already end where that value belongs.
        val urlString = if (PandoraToggle.openGifPackCouponClaim) configInteractor.getUrl(115L) else configInteractor.getUrl(55L)
        val url = StringBuilder(urlString)
        url.append(source)

        // 添加页面顶部透明
        url.append("&isTranslucentTop=true&")

        // type 5 is the large member
        when {
            type == 5 -> url.append("type=2")
            isMemberValid() -> {
                // This reads the in-memory list filled by fetchMemberInfo; if it has not loaded
                // yet, a valid member gets type=1.
                val largerMember = _memberInfoList.value?.find { it.type == 5 }
                if (largerMember?.status == 1) {
                    url.append("type=2")
                } else {
                    url.append("type=1")
                }
            }

            else -> url.append("type=1")
        }
        if (!gameID.isNullOrBlank()) {
            url.append("&")
            url.append("gameid=$gameID")
        }
        Timber.d("onEvent-member-url =$url")
        // With a fragment the page opens through WebNavigator; otherwise an intent is started from
        // the given context.
        if (fragment != null) {
            WebNavigator.openWebPage(
                fragment = fragment,
                title = null,
                url = url.toString(),
                showTitle = false,
                pkg = null,
                status = "#FF8938",
                // fixSlideOffset = 0: the web page has no slide offset argument.
            )
        } else {
            val intent = Intent(application, WebActivity::class.java)
            intent.putExtras(
                WebActivityArgs(
                    url.toString(),
                    "#FF8938",
                    showTitle = false,
                    title = description,
                    gamePackageName = title,
                    // showBack = true: the web page has no back-button argument.
                ).toBundle()
            )
            // NEW_TASK is needed because the context here may not be an Activity, such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            application.startActivity(intent)
        }
        Timber.d(" gotoMemberCenter url %s", url.toString())
    }

    fun closeOrder(orderId: String) {
        // The CloseOrderJob with the order id runs on the IO scope; the caller gets no result.
        scope.launch { CloseOrderJob(this@UserPrivilegeInteractor, orderId).run() }
    }

    fun hasAdFreeAd(): Boolean {
        // The in-memory privilege list wins whenever it has entries; the persisted list is checked
        // only when it is null or empty.
        val adList = userPrivilegeInfo.value?.adList
        return if (adList.isNullOrEmpty()) {
            metaKV.userZalsaRexKV.getRemoveAdList()?.contains("128") == true
        } else {
            adList.contains("128")
        }
    }

    private fun getMemberInfoFromCache(): MemberInfo? {
        val uuid = accountInteractor.userInfoData.value?.uuid
        // The key is the prefix followed by the uuid, or by "null" when no user info is loaded.
        val json = metaKV.userZalsaRexKV.metaAppMmkv.getString("key_all_member_info$uuid", null)
        if (json.isNullOrEmpty()) {
            return null
        }
        Timber.d("memberInfo_cache %s", json)
        // type 3 is the regular member
        return GsonUtil.gsonSafeParseCollection<List<MemberInfo>>(json)?.firstOrNull { it.type == 3 }
    }

    fun isMemberValid(): Boolean {
        val memberInfo = getMemberInfoFromCache()
        val expire = if (memberInfo != null) {
            memberInfo.endTime
        } else {
            metaKV.userZalsaRexKV.getZalsaRexExpireTime()
        }
        // The expire time is in seconds and is multiplied to compare with the millisecond clock.
        // For example, endTime 1700000000 becomes 1700000000000 ms, and the member is valid while
        // the current time is at or below that and the cached status is 1.
        return expire * 1000 >= System.currentTimeMillis() && memberInfo?.status == 1
    }

    fun isSplashAdFree(gameTitle: Int?): Boolean {
        Timber.d(
            "SplashAd是否是会员 %s  是否能免除开屏广告%s", PandoraToggle.isAdRemoveStatus
                    && isMemberValid(), hasAdFreeAd()
        )
        // All three conditions must hold: the ad-remove toggle, a valid membership and the ad-free
        // privilege.
        val isFree = PandoraToggle.isAdRemoveStatus
                && isMemberValid() && hasAdFreeAd()

        // The analytics event is sent only for a free result when a position was passed.
        if (isFree && gameTitle != null) {
            EventTracker.trackWithPairs(EventCatalog.SPLASH_AD_FREE, "pos" to gameTitle)
        }
        Timber.d("isSplashAdFree isFree $isFree")
        return isFree
    }

    suspend fun refreshUserAdPassCount() {
        repository.getUserAdPassCount().collect {
            handleAdPassResult(it)
        }
    }

    /** The member info and, with it, the privileges (their ad-free list and end time). */
    private fun refreshMemberInfo() {
        scope.launch {
            fetchMemberInfo(null, false)
        }
        refreshUserPrivileges()
    }

    @Subscribe
    fun onEvent(event: AdFreeTimesReportEvent) {
        Timber.d("report ad free times")
        scope.launch {
            // The report's response is treated like a count query, so success stores the new
            // counts and failure takes one coupon from the local count.
            repository.reportAdFreeTimes().collect {
                handleAdPassResult(it)
            }
        }
    }

    @Subscribe
    fun onEvent(c: GivenAdFreeCouponReportEvent) {
        Timber.d("report ad free coupon")
        scope.launch {
            collectAdFreeCoupon(c)
        }
    }

    @Subscribe
    fun onEvent(event: RefreshMemberEvent) {
        Timber.d("report ad free coupon")
        scope.launch {
            // Waits 1200 ms before refreshing. The log text matches the coupon handler's.
            delay(1200)
            refreshMemberInfo()
        }
    }

    private suspend fun collectAdFreeCoupon(c: GivenAdFreeCouponReportEvent) {
        Timber.d("canGivenAdFreeCoupon")
        repository.canGivenAdFreeCoupon().collect {
            if (it.isSuccess) {
                // The coupon count is queried again only after the grant check succeeds; a failure
                // leaves the stored count unchanged.
                collectFreeCouponCount()
            }
        }
    }

    suspend fun collectFreeCouponCount() {
        Timber.d("queryAdFreeCouponNum")
        repository.getAdFreeCouponCount().collect {
            adPassCountResult.postValue(Pair(it.isSuccess, it.data ?: 0))
            // Also stores the count locally, with null treated as 0, so the cached coupon count
            // follows the latest server value.
            metaKV.userZalsaRexKV.setAdFreeCouponCountOneDay(it.data ?: 0)
        }
    }

    private fun handleAdPassResult(it: DataResult<UserAdPassInfo>) {
        if (it.isSuccess) {
            // A null data object stores count 0 and, because a missing type defaults to 0, marks
            // the user as unlimited.
            metaKV.userZalsaRexKV.metaAppMmkv.putInt("ad_free_count_one_day", it.data?.count ?: 0)
            metaKV.userZalsaRexKV.metaAppMmkv.putBoolean("unlimited_ad_free", (it.data?.type ?: 0) == 0)
            Timber.d("saveAdFreeCount adFreeCount ${metaKV.userZalsaRexKV.getDailyAdFreeCount()} ")
            it.data?.let { data ->
                val giveCount = data.giveCount
                Timber.d("saveAdFreeCount giveCount $giveCount ")
                metaKV.userZalsaRexKV.setAdFreeCouponCountOneDay(giveCount)
                // adPassCountResult is updated only when data is present; a success with null data
                // changes only the two stored values above.
                adPassCountResult.postValue(Pair(it.isSuccess, giveCount))
            }
        } else {
            val kv = metaKV.userZalsaRexKV
            // On failure the local coupon count is lowered by one, for example from 3 to 2, and
            // then a fresh count is requested in GlobalScope to overwrite it.
            kv.setAdFreeCouponCountOneDay(kv.getAdFreeCouponCountOneDay() - 1)
            Timber.d("还剩多少券  ${metaKV.userZalsaRexKV.getAdFreeCouponCountOneDay()}")
            GlobalScope.launch {
                getUserFreeCouponCount()
            }
        }
    }

    fun refreshUserDressUp() {
        // Throws when process info has not been set, so this must be called only after startup has
        // recorded it.
        val startup = kotlin.jvm.internal.AppHelpers.processInfo
            ?: throw IllegalStateException("startup has not been started")
        val processTag = startup.processType

        // Dress-up work runs only in the host process; other processes return without touching
        // LiveData.
        if (processTag != ProcessTag.HOST) {
            return
        }

        if (!PandoraToggle.isControlOrnament) {
            // setValue is used here and below, so when the toggle is off or the cache differs,
            // this method must be called on the main thread.
            _dressUpInfo.value = null
            updateMetaCloudUserInfo(null)
            return
        }

        // 初始数据
        val dressUpKV = metaKV.localKvStore
        val uuid = accountInteractor.userInfoData.value?.uuid ?: ""
        val cachedJson = dressUpKV.mmkv.getString("key_user_dress_up$uuid", null)
        // Comparing first avoids a LiveData emission when the cached dress-up equals the current
        // value.
        if (GsonUtil.gsonSafeParse<UserDressUpInfo>(cachedJson) != _dressUpInfo.value) {
            _dressUpInfo.value = GsonUtil.gsonSafeParse<UserDressUpInfo>(cachedJson)
        }
        GlobalScope.launch {
            repository.getUserDressUp().collect {
                val userDressUp: UserDressUpInfo? = if (it.isSuccess) {
                    // 1、持久化皮肤装扮数据
                    val kv = metaKV.localKvStore
                    val uuid = accountInteractor.userInfoData.value?.uuid ?: ""
                    // A null data object stores a null string, so a later cache read parses to
                    // null.
                    kv.mmkv.putString(
                        "key_user_dress_up$uuid",
                        if (it.data != null) GsonUtil.gson.toJson(it.data) else null
                    )
                    // Records when this account's dress-up was last fetched successfully.
                    metaKV.localKvStore.mmkv.putLong(
                        "key_refresh_dress_up_time${accountInteractor.userInfoData.value?.uuid ?: ""}",
                        Ts.getNow()
                    )
                    it.data
                } else {
                    // 请求失败时读取缓存
                    val uuid = accountInteractor.userInfoData.value?.uuid ?: ""
                    GsonUtil.gsonSafeParse<UserDressUpInfo>(
                        metaKV.localKvStore.mmkv.getString("key_user_dress_up$uuid", null)
                    )
                }

                if (userDressUp?.themeUse != null) {

                    // Theme images are preloaded into Glide's cache so the screens that show them
                    // can load them from the cache.
                    Glide.with(metaApp).load(userDressUp.themeUse?.indexTop).preload()
                    Glide.with(metaApp).load(userDressUp.themeUse?.indexPlay).preload()
                    Glide.with(metaApp).load(userDressUp.themeUse?.indexSpace).preload()
                    Glide.with(metaApp).load(userDressUp.themeUse?.indexLastPlay).preload()
                    Glide.with(metaApp).load(userDressUp.themeUse?.bottom).preload()
                    Glide.with(metaApp).load(userDressUp.themeUse?.myTop).preload()

                    // Only a non-empty chat bubble image URL is downloaded.
                    if (!userDressUp.chatBubbleUse?.nineBit.isNullOrEmpty()) {
                        Glide.with(metaApp)
                            .downloadOnly().load(userDressUp.chatBubbleUse?.nineBit).submit()
                    }
                }

                // 2. 更新到内存
                if (userDressUp != _dressUpInfo.value) {
                    // postValue is used because this runs on a background coroutine.
                    _dressUpInfo.postValue(userDressUp)
                }

                // This passes userDressUp, so a failed request sends the cached dress-up to MetaCloud.
                updateMetaCloudUserInfo(userDressUp)
            }
        }
    }

    private fun updateMetaCloudUserInfo(userDressUp: UserDressUpInfo?) {
        // Without a uuid nothing is built, and UserInfoCache keeps its previous value.
        if (accountInteractor.userInfoData.value?.uuid.isNullOrEmpty()) {
            return
        }
        Timber.d("user_dress_up %s", userDressUp)
        val userInfo = UserInfo(
            accountInteractor.userInfoData.value?.uuid,
            accountInteractor.userInfoData.value?.nickname,
            if (accountInteractor.userInfoData.value?.avatar.isNullOrEmpty()) {
                null
            } else {
                Uri.parse(accountInteractor.userInfoData.value?.avatar)
            }
        )

        if (userDressUp != null) {
            val dressUp = DressUseOther(
                com.meta.box.data.model.privilege.ChatBubbleUse(
                    userDressUp.chatBubbleUse?.nineBit,
                    userDressUp.chatBubbleUse?.textColor
                ),
                com.meta.box.data.model.privilege.PortraitFrameUse(userDressUp.portraitFrameUse?.frameUrl)
            )
            userInfo.setDressUseOther(dressUp)
        } else {
            // A null dress-up clears any dress-up on the cached user info, which happens when the
            // ornament toggle is off.
            userInfo.setDressUseOther(null)
        }
        Timber.d("metaCloud setCurrentUserInfo%s", userInfo.name)
        UserInfoCache.currentUserInfo = userInfo
    }
}
