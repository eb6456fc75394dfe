/*
 * Holds the signed-in user's state in memory and keeps it in step with local key-value stores, the
 * backend and other processes. The user info LiveData is the central state: updateUserInfo posts
 * to it and fires change callbacks, while handleLoginStatus also saves an account record, mirrors
 * uuid, guest flag and token into the assistant store and broadcasts the status. At start,
 * initUserInfo restores cached info, then refreshes the token or runs a guest login, then fetches
 * fresh info. The old-account prompt and the phone, verify-code and unbind flows read this same
 * state, and the event-bus handlers let processes other than the host take over changes.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import assistkv.AssistStore
import assistsession.AssistSessions
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.meta.box.app.initialize.ProcessTag
import com.meta.box.data.model.LoginInfoV2
import com.meta.box.data.model.MetaLocalAccount
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.event.LoginStatusEvent
import com.meta.box.data.model.event.UpdateUserInfoEvent
import com.meta.box.data.model.realname.BitterSweetListConfig
import com.meta.box.function.assist.provider.DataProvider
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.metaverse.MetaverseGameExitHelper
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.login.LastLoginDialog
import com.meta.box.util.GsonUtil
import com.meta.box.util.extension.LifecycleCallback
import app.elvotec.CpEventBus
import events.UserInfoChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import compliance.MarketingHelper
import realname.RealName
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import usersync.UserInfoSync
import timber.log.Timber

class AccountInteractor(
    val context: Context,
    val metaRepository: MetaApiService,
    val metaKV: MetaKVStore,
    @JvmField val deviceInteractor: DeviceInfoProvider,
    private val metaApp: Application,
) {

    /**
     * The current user, null until info is restored or received. Writes go through postValue, so
     * reading value right after a post can still return the previous info.
     */
    val userInfoLiveData = MutableLiveData<MetaUserInfo?>()
    val userInfoData: LiveData<MetaUserInfo?> = userInfoLiveData
    @JvmField val updateUserInfoLiveData = MutableLiveData<MetaUserInfo?>()
    val updateUserInfoData: LiveData<MetaUserInfo?> = updateUserInfoLiveData

    val bitterSweetConfigLiveData = MutableLiveData<BitterSweetListConfig?>()
    /**
     * updateUserInfo runs these on the main thread with the previous info as the first argument
     * and the new info as the second, whatever the parameter names of addUserInfoCallback say.
     */
    val userInfoChangedCallbacks =
        LifecycleCallback<Function2<MetaUserInfo?, MetaUserInfo?, Unit>>()

    fun addUserInfoCallback(
        callback: (newInfo: MetaUserInfo?, oldInfo: MetaUserInfo?) -> Unit
    ) {
        userInfoChangedCallbacks.add(callback)
    }

    val loginStateCallbacks = LifecycleCallback<Function1<String, Unit>>()

    private val loginInfoLiveData = MutableLiveData<LoginInfoV2>()
    val loginInfoData: LiveData<LoginInfoV2> = loginInfoLiveData

    /**
     * Holds the device-status observer registered with observeForever in availableLoginParams;
     * such a registration stays active until it is removed.
     */
    @JvmField var loginStateObserver: Observer<String>? = null
    var loginChecking = false
    private var pendingLoginCheck = false
    /**
     * Kept only in memory, so it starts false for each instance; once true, showLastLoginDialog
     * returns without showing anything.
     */
    private var hasOldAccountPromptShown = false

    /**
     * Runs callback with true at once, then reads the device risk id. When that id is missing it
     * registers a GuestLoginObserver on the device status LiveData and returns; the observer is
     * handed callbackInvoked, which is already true at that point.
     */
    suspend fun availableLoginParams(callback: suspend (Boolean) -> Unit) {
        Timber.d("post_guest_login :availableLoginParams")
        var callbackInvoked = false
        callback(true)
        callbackInvoked = true
        val value = metaKV.deviceRiskKv.getSmId()
        if (value.isNullOrEmpty()) {
            Timber.d("post_guest_login :isEmpty")
            // LiveData only accepts observeForever on the main thread, hence the switch of
            // dispatcher.
            withContext(Dispatchers.Main) {
                // Wait for the device status before continuing the guest login
                val observer = GuestLoginObserver(callbackInvoked, this@AccountInteractor, callback as Function2<Any?, Any?, Any?>)
                loginStateObserver = observer
                deviceInteractor.statusLiveData.observeForever(observer)
            }
            return
        }
        Timber.d("post_guest_login :isNotEmpty")
        if (callbackInvoked) {
            return
        }
        callback(true)
    }

    fun getUserUuid(): String? {
        val info = userInfoLiveData.value
        return info?.uuid
    }

    /**
     * A blank uuid gives false even when the current user also lacks a uuid, so two missing ids
     * never count as a match.
     */
    fun isCurrentUser(uuid: String?): Boolean {
        if (uuid.isNullOrBlank()) {
            return false
        }
        return getUserUuid() == uuid
    }

    /**
     * Only non-null info is saved and mirrored; the Koin lookup, the status broadcast and
     * LoginStatusTasks run for null info as well.
     */
    fun handleLoginStatus(
        metaUserInfo: MetaUserInfo?,
        status: LoginStatusEvent = LoginStatusEvent.LOGIN_SUCCESS,
        loginFrom: String? = null
    ) {
        if (metaUserInfo != null) {
            // A successful login of a registered (non-guest) user counts as having seen the
            // old-account prompt.
            if (!metaUserInfo.isGuest && status == LoginStatusEvent.LOGIN_SUCCESS) {
                markOldAccountPromptShown()
            }
            val localAccountKV = metaKV.localAccountKV
            val uuid = metaUserInfo.uuid
            val account = MetaLocalAccount(
                metaUserInfo.uuid,
                metaUserInfo,
                metaKV.accountStore.loginToken,
                loginFrom
            )
            Timber.tag("Local-AccountKV")
            Timber.e("addUser uuid:$uuid")
            if (!uuid.isNullOrEmpty()) {
                // Keep the locally stored extras of an account that is already known
                val oldAccount = localAccountKV.queryUser(uuid)
                if (oldAccount != null) {
                    // A null or empty loginFrom keeps the stored origin, while the dialog times
                    // and the guest payment flag are always carried over from the stored record.
                    if (account.loginFrom.isNullOrEmpty()) {
                        account.loginFrom = oldAccount.loginFrom
                    }
                    account.dialogMineTime = oldAccount.dialogMineTime
                    account.dialogHomeTime = oldAccount.dialogHomeTime
                    account.isGuestLoginPayed = oldAccount.isGuestLoginPayed
                }
                // The map is keyed by uuid, so logging in again replaces the record instead of
                // adding one; any failure while serializing or writing is swallowed and the login
                // continues.
                runCatching {
                    val gson = localAccountKV.gson
                    val accountMap = localAccountKV.getUserMap()
                    accountMap[uuid] = account
                    val json = gson.toJson(accountMap)
                    localAccountKV.mmkv.putString("key_local_account_list", json)
                }
            }
            // Passing true lets a uuid change kill the ts process in updateUserInfo.
            updateUserInfo(metaUserInfo, true)
            GlobalScope.launch { metaRepository.saveMetaUserInfo(metaUserInfo) }
            CpEventBus.post(metaUserInfo)
            val currentUuid = metaUserInfo.uuid ?: ""
            val isGuest = metaUserInfo.isGuest
            val token = metaKV.accountStore.loginToken ?: ""
            // Assistant sessions hear of a change only when the uuid differs from the one stored;
            // the comparison must come before the store is overwritten below.
            if (currentUuid != AssistStore.getInstance().mmkv.getString("key_uuid", "")) {
                for (entry in AssistSessions.sessions.entries) {
                    entry.value.notifyAccountChanged(1)
                }
            }
            val assistMmkv = AssistStore.getInstance().mmkv
            assistMmkv.putString("key_uuid", currentUuid)
            assistMmkv.putBoolean("key_is_guest", isGuest)
            assistMmkv.putString("key_token", token)
            DataProvider.notifyDataChanged("account")
            DataProvider.flushPendingRealNameResults()
        }
        // Throws when Koin is not started, even for null info.
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        val accountLinkedInteractor: AccountLinkedInteractor =
            koinApplication.koin.get<AccountLinkedInteractor>()
        // Only LOGOUT_SUCCESS logs out of MetaCloud; every other status, null info included, is
        // passed to UserInfoSync.
        when (status) {
            LoginStatusEvent.LOGOUT_SUCCESS -> MetaCloud.logout()
            LoginStatusEvent.LOGIN_SUCCESS -> UserInfoSync.sync(metaUserInfo)
            else -> UserInfoSync.sync(metaUserInfo)
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(status)
        GlobalScope.launch {
            LoginStatusTasks.onLoginStatusChanged(this@AccountInteractor)
        }
    }

    fun isBound(): Boolean {
        return userInfoData.value?.bindPhone == true || userInfoData.value?.bindIdCard == true
    }

    /**
     * Deletes the legacy database record, blanks the account-store fields, sets newUser to 1,
     * drops every per-game played flag by key prefix and removes the whole local account list.
     * userInfoLiveData is not touched, so the in-memory user stays until something posts a new
     * value.
     */
    suspend fun clearUserInfo() {
        Timber.i("清除用户信息了")

        metaRepository.queryLegacyUserInfo()?.let { metaRepository.deleteLegacyUserInfo(it) }

        val accountStore = metaKV.accountStore
        accountStore.uuid = ""
        val store = accountStore.mmkv
        store.putString("login_token", "")
        accountStore.userInfo = ""
        accountStore.newUser = 1
        accountStore.sessionId = ""
        accountStore.doMainName = ""
        store.putString("key_my_qr_code" + accountStore.uuid, null)
        accountStore.sweet = false
        accountStore.bitter = false
        // allKeys can return null or an empty array; both skip the loop.
        val keys = store.allKeys()
        if (!keys.isNullOrEmpty()) {
            for (key in keys) {
                if (key.startsWith("key_user_is_played_game_prefix_")) {
                    store.removeValueForKey(key)
                }
            }
        }
        val localAccountKV = metaKV.localAccountKV
        localAccountKV.mmkv.removeValueForKey("key_local_account_list")
    }

    suspend fun checkUserInfo(forceSync: Boolean) {
        initUserInfo(forceSync)
    }

    /**
     * Cached JSON wins; the legacy DAO is only read when the cache yields nothing, and reading it
     * migrates and deletes the legacy row. The restored info is posted first, and without
     * forceSync nothing goes to the network.
     */
    suspend fun initUserInfo(forceSync: Boolean) {
        forceRealNameCheck = metaKV.accountStore.hasVisitCreatorCenter

        val userInfo = loadUserInfoFromCache() ?: getLegacyUserInfoFromDao()
        val loginToken = metaKV.accountStore.loginToken

        userInfo?.let { updateUserInfo(it, forceSync) }
        if (!forceSync) {
            return
        }

        // A registered user with a uuid and a token refreshes info and token and is marked as
        // having seen the prompt, skipping the guest path.
        if (userInfo != null && !userInfo.uuid.isNullOrBlank() && !userInfo.isGuest && !loginToken.isNullOrBlank()) {
            getMetaUserInfoFromNet(forceSync, false)
            metaRepository.refreshToken().collect(LoginTokenCollector<Any?>(this))
            markOldAccountPromptShown()
            return
        }

        // A known uuid on a real device only refreshes its token; a missing uuid, or an emulator
        // or simulator, goes through a guest login instead.
        if (!userInfo?.uuid.isNullOrEmpty() && !deviceInteractor.isEmulator && !deviceInteractor.isSimulator) {
            metaRepository.refreshToken().collect(LoginTokenCollector<Any?>(this))
        } else {
            availableLoginParams {
                postGuestLoginSuspend(this@AccountInteractor)
            }
        }

        // If no info exists yet, this fetch waits for the first info through userInfoListener.
        getMetaUserInfoFromNet(forceSync, addListener = false)
        loginInfoLiveData.postValue(metaRepository.getLastLoginInfo().data)
    }

    /**
     * Decides whether to show the old-account dialog. Only sources 2 and 3 can qualify, and never
     * when the toggle is 0 or the prompt was already shown. A registered user who is not logged in
     * always qualifies. A guest qualifies while the stored count is at most 2, and only for source
     * 2 or toggle 2: for example toggle 1 with source 3 gives false, while source 2 shows the
     * dialog and raises the count.
     */
    fun showLastLoginDialog(fragment: Fragment, source: Int) {
        val isGuest = shouldShowGuestLogin()
        // A registered, logged-in user gets no dialog but is marked, so later calls also skip it.
        val shouldShow = if (!isGuest && isLoggedIn()) {
            markOldAccountPromptShown()
            false
        } else {
            val promptControl = PandoraToggle.oldAccountPromptControl
            if (promptControl == 0 || hasOldAccountPromptShown || source !in 2..3) {
                false
            } else if (isGuest && metaKV.accountStore.oldAccountPromptTimes <= 2) {
                if (source != 2 && promptControl != 2) {
                    false
                } else {
                    markOldAccountPromptShown()
                    metaKV.accountStore.oldAccountPromptTimes += 1
                    true
                }
            } else if (!isGuest) {
                markOldAccountPromptShown()
                true
            } else {
                false
            }
        }
        if (shouldShow) {
            // Bound to the view lifecycle; every non-null emission shows the dialog and logs the
            // event. A null emission for a user still shown as a guest takes back the count added
            // above.
            loginInfoData.observe(fragment.viewLifecycleOwner) { loginInfo ->
                if (loginInfo != null) {
                    LastLoginDialog.show(fragment, source, loginInfo)
                    EventTracker.trackEvent(
                        EventCatalog.OLD_ACCOUNT_PROMPT_SHOW,
                        "source" to source.toString()
                    )
                } else if (shouldShowGuestLogin()) {
                    metaKV.accountStore.oldAccountPromptTimes -= 1
                }
            }
        }
    }

    fun markOldAccountPromptShown() {
        Timber.d("hasOldAccountPromptShown: $hasOldAccountPromptShown")
        hasOldAccountPromptShown = true
    }

    fun isGuestUser(): Boolean {
        val value = userInfoLiveData.value ?: return false
        return !value.uuid.isNullOrBlank() && value.isGuest
    }

    /** A guest must complete an account (account settings) before claiming welfare. */
    fun needSelectAccount(): Boolean = isGuestUser()

    /**
     * A guest counts as logged in only while shouldShowGuestLogin holds; a blank uuid never does.
     */
    fun isLoggedIn(): Boolean =
        userInfoLiveData.value?.run {
            when {
                uuid.isNullOrBlank() -> false
                !isGuest -> true
                else -> shouldShowGuestLogin()
            }
        } ?: false

    /**
     * True only when the guest toggle is on, the user is a guest, the guest has not logged out and
     * the compliance login control is off.
     */
    fun shouldShowGuestLogin(): Boolean {
        if (PandoraToggle.accountGuestShow && isGuestUser()) {
            val accountStore = metaKV.accountStore
            if (!accountStore.isGuestLogout && !MarketingHelper.isEnabled("login_control_compliance")) {
                return true
            }
        }
        return false
    }

    fun hasUserInfo(): Boolean = userInfoLiveData.value != null

    /** Whether the signed-in user has passed the real-name check (an id card is bound). */
    fun isRealNameVerified(): Boolean = userInfoLiveData.value?.bindIdCard == true

    /**
     * The flow is cold: newChangePhoneCoroutine runs with this collector only once the flow is
     * collected.
     */
    fun changePhone(phone: String, code: String): Flow<DataResult<Boolean>> = flow {
        newChangePhoneCoroutine(this, phone, code)
    }

    fun changePhone(newPhone: String, verifyCode: String, oldPhone: String): Flow<DataResult<com.meta.box.data.model.account.ChangePhone>> = flow {
        ChangePhoneCoroutine(this@AccountInteractor, oldPhone, newPhone, verifyCode).invokeSuspend(this)
    }

    /** Checks [code] sent to the current user's phone; the result holds the sign code and account. */
    fun verifyCodeLambda(code: String): Flow<DataResult<Pair<String, String>>> = flow {
        VerifyCodeLambda(this@AccountInteractor, code, this).invoke()
    }

    fun wxUnBind(): Flow<DataResult<Boolean>> = flow {
        WxUnBindCoroutine(this@AccountInteractor).run(this)
    }

    /**
     * The legacy row is deleted before the converted info is saved; newUser and sessionId come
     * from the account store because the legacy record does not supply them.
     */
    suspend fun getLegacyUserInfoFromDao(): MetaUserInfo? {
        return metaRepository.queryLegacyUserInfo()?.let {
            metaRepository.deleteLegacyUserInfo(it)
            val metaUserInfo = MetaUserInfo(
                it.uuid, it.account, it.age, it.avatar, it.bindAccount, it.bindIdCard, it.bindPhone,
                it.bindQQ, it.bindWeChat, it.birth, it.gender, it.isGuest, it.metaNumber,
                it.signature, it.nickname
            )
            metaUserInfo.newUser = metaKV.accountStore.newUser
            metaUserInfo.sessionId = metaKV.accountStore.sessionId
            metaRepository.saveMetaUserInfo(metaUserInfo)
            metaUserInfo
        }
    }

    /**
     * Does nothing without forceSync. With no info yet it registers userInfoListener and returns,
     * so the fetch runs once the first info appears. With addListener true, a result is used only
     * if its uuid matches the stored uuid. Accepted results go through handleLoginStatus with
     * UPDATE, so they are saved and broadcast like a login, and the real-name info is refreshed.
     */
    fun getMetaUserInfoFromNet(forceSync: Boolean, addListener: Boolean) {
        if (!forceSync) {
            return
        }
        if (!hasUserInfo()) {
            // Fetch once the first user info arrives
            addUserInfoCallback(userInfoListener)
            return
        }
        GlobalScope.launch {
            metaRepository.fetchMetaUserInfo().collect { item ->
                if (item.isSuccess) {
                    item.data?.let { data ->
                        if (!addListener || data.uuid == metaKV.accountStore.uuid) {
                            handleLoginStatus(data, LoginStatusEvent.UPDATE)
                            RealName.refreshRealNameInfo()
                        }
                    }
                }
            }
        }
    }

    /**
     * A positive age marks the cached info as id-card bound with that age and source and pushes it
     * through handleLoginStatus; the real-name update flag is set whatever the age.
     */
    fun updateRealNameUserInfo(age: Int, source: Int) {
        Timber.d("updateRealNameUserInfo.age=$age")
        if (age > 0) {
            DataProvider.notifyDataChanged("account")
            DataProvider.flushPendingRealNameResults()
            loadUserInfoFromCache()?.let {
                it.bindIdCard = true
                it.age = age
                it.realNameSource = source
                handleLoginStatus(it, LoginStatusEvent.UPDATE, loginFrom = null)
            }
            DataProvider.notifyDataChanged("realName/age")
        }
        val realNameKV = metaKV.realNameKV
        Timber.tag("update_real_name_info")
        Timber.d("mustUpdateRealName")
        realNameKV.setUpdateRealNameInfo(true)
    }

    /**
     * The live config wins; the stored flag is used when the config or its sweet value is null.
     */
    fun isSweetEnabled(): Boolean = bitterSweetConfigLiveData.value?.sweet ?: metaKV.accountStore.sweet

    /**
     * Also writes sessionId and newUser back to the account store; a parse failure stores an empty
     * sessionId and newUser -1, while blank JSON returns before writing anything.
     */
    fun loadUserInfoFromCache(): MetaUserInfo? {
        val userInfoJson = metaKV.accountStore.userInfo
        if (userInfoJson.isNullOrBlank()) {
            return null
        }
        val userInfo: MetaUserInfo? = try {
            GsonUtil.gson.fromJson(userInfoJson, MetaUserInfo::class.java)
        } catch (e: Exception) {
            Timber.e(e, "GsonUtil gsonSafeParse")
            null
        }
        metaKV.accountStore.sessionId = userInfo?.sessionId ?: ""
        metaKV.accountStore.newUser = userInfo?.newUser ?: -1
        return userInfo
    }

    /**
     * Parses the same cached JSON without writing back to the store, so it can be called without
     * side effects on sessionId or newUser.
     */
    fun isIdCardBoundFromCache(): Boolean {
        val userInfoJson = metaKV.accountStore.userInfo
        if (userInfoJson.isNullOrBlank()) {
            return false
        }
        val userInfo: MetaUserInfo? = try {
            GsonUtil.gson.fromJson(userInfoJson, MetaUserInfo::class.java)
        } catch (e: Exception) {
            Timber.e(e, "GsonUtil gsonSafeParse")
            null
        }
        return userInfo?.bindIdCard ?: false
    }

    /**
     * processInfo must be set before events arrive, or checkNotNull throws. Other processes adopt
     * the info with isMainProcess false, so they never kill the ts process.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onEvent(metaUserInfo: MetaUserInfo) {
        Timber.i(
            "收到登录变化: %s , 进程: %s; info: %s",
            metaUserInfo.nickname,
            checkNotNull(kotlin.jvm.internal.AppHelpers.processInfo) { "startup has not been started" }.processType,
            metaUserInfo.toString()
        )
        val processTag = checkNotNull(kotlin.jvm.internal.AppHelpers.processInfo) { "startup has not been started" }.processType
        val inMainProcess = processTag == ProcessTag.HOST || ProcessTag.HOST.children.contains(
            checkNotNull(kotlin.jvm.internal.AppHelpers.processInfo) { "startup has not been started" }.processType
        )
        // The host process already holds the change; only the other processes take it over
        if (inMainProcess) {
            return
        }

        updateUserInfo(metaUserInfo, false)
    }

    /**
     * Only the host process and its children refetch; elsewhere forceSync is false, so
     * getMetaUserInfoFromNet returns at once.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onEvent(updateUserInfoEvent: UpdateUserInfoEvent) {
        Timber.i("收到更新用户信息Event")

        val processTag = checkNotNull(kotlin.jvm.internal.AppHelpers.processInfo) { "startup has not been started" }.processType
        val inMainProcess = processTag == ProcessTag.HOST ||
                ProcessTag.HOST.children.contains(
                    checkNotNull(kotlin.jvm.internal.AppHelpers.processInfo) { "startup has not been started" }.processType
                )
        getMetaUserInfoFromNet(inMainProcess, false)
    }

    /**
     * The value is posted even when it equals the old one, while callbacks and
     * UserInfoChangedEvent fire only on a change as judged by MetaUserInfo.equals. For example, a
     * first login from null old info with uuid "a" makes the uuid check unequal, so the ts process
     * is killed when the toggle is on.
     */
    fun updateUserInfo(metaUserInfo: MetaUserInfo, isMainProcess: Boolean) {
        val oldInfo = userInfoLiveData.value
        userInfoLiveData.postValue(metaUserInfo)
        if (oldInfo == metaUserInfo) {
            return
        }

        if (isMainProcess && !oldInfo?.uuid.equals(metaUserInfo.uuid, ignoreCase = false)
            && PandoraToggle.isKillTsProcess
        ) {
            MetaverseGameExitHelper.killTsProcess(metaApp)
        }

        userInfoChangedCallbacks.runOnMainThread {
            invoke(oldInfo, metaUserInfo)
        }
        CpEventBus.post(UserInfoChangedEvent())
    }

    /**
     * Acts only on the first change from no info to some info: it removes itself before fetching,
     * so it runs once per registration.
     */
    private val userInfoListener = object : Function2<MetaUserInfo?, MetaUserInfo?, Unit> {
        override fun invoke(p1: MetaUserInfo?, p2: MetaUserInfo?) {
            if (p1 == null && p2 != null) {
                removeUserInfoCallback(this)
                getMetaUserInfoFromNet(
                    forceSync = true,
                    addListener = false
                )
            }
        }
    }

    fun removeUserInfoCallback(
        callback: Function2<MetaUserInfo?, MetaUserInfo?, Unit>
    ) {
        userInfoChangedCallbacks.remove(callback)
    }

    var forceRealNameCheck = false

    /**
     * Throttled to one request a minute. For example, 15,000 ms since the last send gives 60 - 15
     * = 45 seconds to wait; 59,500 ms gives 1. The send time is stored before the request, so a
     * failed request still starts the wait, and a missing phone number sends an empty string.
     */
    fun sendVerifyCode(): Flow<DataResult<Boolean>> = flow {
        val nowTime = System.currentTimeMillis()
        val intervalTime = nowTime - metaKV.localKvStore.sentVerifyTime
        // A new code may only be requested once per minute
        if (intervalTime < 60_000L) {
            val diff = 60L - intervalTime / 1_000L
            emit(DataResult.error("发送速度过快，请${diff}秒后再试"))
            return@flow
        }
        metaKV.localKvStore.sentVerifyTime = System.currentTimeMillis()
        val phone = userInfoData.value?.phoneNumber ?: ""
        val resultDeferred = metaRepository.sendVerifyCode(phone)
        // Each result is copied with its data cast to Boolean; any data that is not a Boolean
        // becomes null.
        resultDeferred.collect { emit(DataResult(it.status, it.data as? Boolean, it.message, it.code, it.isCache, it.throwable)) }
    }
}
