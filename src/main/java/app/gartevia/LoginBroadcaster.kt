/*
 * Builds a login broadcast for the app's own package, carrying the uuid, session id, nickname,
 * avatar, guest flag and optional game token. It also remembers which uuid it last broadcast. When
 * that uuid changes and the guide toggle equals 2, it points GarteViaGuideProcessor at this
 * package and asks it to check whether the guide should show. Dependencies come lazily from the
 * Koin root scope.
 */
package app.gartevia

import android.content.Context
import android.content.Intent
import app.data.api.MetaApiService
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.IntermodalInteractor
import com.meta.box.data.interactor.MetaAppScope
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import app.kv.MetaKVStore
import timber.log.Timber

/**
 * 发送登录状态广播。负责在登录成功时向游戏进程投递用户信息与 token，
 * 并在用户切换时触发首充引导资格检查。
 */
class LoginBroadcaster {

    /**
     * Starts null, so the first broadcast with a non-null uuid counts as a user change. A null
     * uuid while this is still null does not.
     */
    private var lastUid: String? = null

    /**
     * Resolved from the Koin root scope on first use; throws if KoinHolder.koinApplication is
     * still null at that point.
     */
    private val userInteractorLazy: Lazy<AccountInteractor> = lazy {
        val app = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        app.koin.scopeRegistry.rootScope.get(clazz = AccountInteractor::class, qualifier = null, parameters = null)
    }

    private val repositoryLazy: Lazy<MetaKVStore> = lazy {
        val app = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        app.koin.scopeRegistry.rootScope.get(clazz = MetaKVStore::class, qualifier = null, parameters = null)
    }

    val tokenInteractor: IntermodalInteractor by lazy {
        val app = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        IntermodalInteractor(app.koin.scopeRegistry.rootScope.get(clazz = MetaApiService::class, qualifier = null, parameters = null))
    }

    private val gameInteractorLazy: Lazy<MetaAppScope> = lazy {
        val app = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        app.koin.scopeRegistry.rootScope.get(clazz = MetaAppScope::class, qualifier = null, parameters = null)
    }

    /** 构造登录广播 Intent 并发送；令牌可能为空，表示以 session 方式登录。 */
    fun broadcastLogin(context: Context, action: String, token: String?) {
        val userInfo = userInteractorLazy.value.userInfoData.value
        // Without user info the broadcast falls back to a guest nickname, a default icon, and a
        // guest flag of true.
        val nickName = userInfo?.nickname ?: "游客"
        val userIcon = userInfo?.avatar ?: "http://cdn.gamebox.example/icon/1.png"
        val uuid = repositoryLazy.value.accountStore.uuid
        val intent = Intent(action)
        // setPackage limits delivery to receivers in this same package.
        intent.setPackage(context.packageName)
        val accountStore = repositoryLazy.value.accountStore
        val sessionId = accountStore.sessionId
        Timber.d(
            "login response，$action uid=$uuid,sid=${sessionId.isNullOrEmpty().not()}" +
                ",nickName:=$nickName, token=${token.isNullOrEmpty().not()}"
        )
        intent.putExtra("extra_cpuid", uuid)
        intent.putExtra("extra_cpsid", sessionId)
        intent.putExtra("extra_username", nickName)
        intent.putExtra("extra_usericon", userIcon)
        intent.putExtra("extra_user_guest", userInfo?.isGuest ?: true)
        // A null or empty token is announced as session mode; otherwise the mode is token, with
        // the token in extra_game_token.
        intent.putExtra("extra_api_mode", if (token.isNullOrEmpty()) "session" else "token")
        intent.putExtra("extra_game_token", token)
        context.sendBroadcast(intent)

        // This comparison runs only after the broadcast has been sent. lastUid is updated even
        // when the toggle skips the guide check, so that user is not treated as changed on later
        // logins.
        if (lastUid != uuid) {
            lastUid = uuid
            Timber.i("user changed!")
            val pandora = PandoraToggle
            if (pandora.isGarteViaGuideShow == 2) {
                val packageName = context.packageName
                GarteViaGuideProcessor.gamePackage = packageName
                GarteViaGuideProcessor.shouldShowGarteViaGuide()
            }
        }
    }

    companion object {
        var instance: LoginBroadcaster? = null

        fun instance(): LoginBroadcaster = instance ?: LoginBroadcaster().also { instance = it }
    }
}
