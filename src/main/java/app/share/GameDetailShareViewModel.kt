/*
 * Runs the game-detail share flow: it checks whether a platform's app is installed, starts
 * share-info fetching in viewModelScope, and reports share outcomes. An OAuth listener is
 * registered with the manager at construction and removed in onCleared, and it turns OAuth
 * success, cancel or failure into a ShareResult only while pendingShare is set. reportShareResult
 * clears pendingShare and logs the result, either as an analytics event or through ShareUtils
 * depending on the share info's origin. It then hands the result to shareResultCallback on the
 * main thread.
 */
package app.share

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.data.api.MetaApiService
import app.oauth.OauthCallback
import app.oauth.OauthManager2
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.auth.OauthResponse
import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.launch
import timber.log.Timber

class GameDetailShareViewModel(
    val metaRepository: MetaApiService,
    private val oauthManager: OauthManager2
) : ViewModel() {

    val platforms = MutableLiveData<List<SharePlatformInfo>>()
    val platformsLiveData: LiveData<List<SharePlatformInfo>> = platforms

    val oauthResultCallback = LifecycleCallback<(DataResult<Pair<SharePlatformInfo, GameDetailShareInfo?>>) -> Unit>()

    /**
     * Platform and share info waiting for an OAuth outcome; while null, every OAuth callback is
     * ignored, and reportShareResult resets it so later callbacks for the same share do nothing.
     */
    var pendingShare: Pair<SharePlatformInfo, GameDetailShareInfo>? = null

    val platformListData = MutableLiveData<List<SharePlatformInfo>>()
    val platformListLiveData: LiveData<List<SharePlatformInfo>> = platformListData

    val shareResultCallback = LifecycleCallback<(ShareResult) -> Unit>()

    private val oauthListener = object : OauthCallback {
        override fun onSuccess(response: OauthResponse) {
            pendingShare?.let {
                reportShareResult(ShareResult.Success(it.first.platform, it.second))
            }
        }

        override fun onCancel() {
            pendingShare?.let {
                reportShareResult(ShareResult.Canceled(it.first.platform, it.second))
            }
        }

        override fun onFailed(message: String?) {
            pendingShare?.let {
                // A null failure message is reported as "Unknown".
                reportShareResult(ShareResult.Failed(it.first.platform, it.second, message ?: "Unknown"))
            }
        }
    }

    /**
     * This registration and the removal in onCleared must stay paired, or the manager keeps
     * notifying a cleared ViewModel.
     */
    init {
        oauthManager.callback.add(oauthListener)
    }

    override fun onCleared() {
        oauthManager.callback.remove(oauthListener)
        super.onCleared()
    }

    /**
     * Returns true when the app behind a WeChat, WeChat Moments, QQ or QZone target is installed,
     * and any exception from the package lookup counts as not installed. Every other platform type
     * is treated as installed.
     */
    fun isPlatformInstalled(context: Context, platform: SharePlatformInfo): Boolean {
        val packageInfo = when (platform.platform) {
            SharePlatformType.WeChatMoment,
            SharePlatformType.WeChat -> {
                try { context.packageManager.getPackageInfo("com.tencent.mm", 0) } catch (e: Throwable) { null }
            }
            SharePlatformType.QQ,
            SharePlatformType.QZone -> {
                try { context.packageManager.getPackageInfo("com.tencent.mobileqq", 0) } catch (e: Throwable) { null }
            }
            else -> return true
        }
        return packageInfo != null
    }

    fun shareWithPlatform(
        context: Context?,
        shareId: Long,
        platform: SharePlatformInfo,
        isNetGame: Boolean,
        shareSource: String,
        gameDetail: UgcDetailInfo?
    ) {
        // Without a context nothing can be checked or shared.
        val ctx = context ?: return
        // The fetch runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            ShareInfoFetcher(isNetGame, this@GameDetailShareViewModel, ctx, platform, shareSource, gameDetail, shareId)
                .preCheckAndFetchShareInfo()
        }
    }

    suspend fun fetchShareCircles(source: String) = FetchShareCirclesCoroutine(this, source)()

    fun reportShareResult(result: ShareResult) {
        // Cleared first, so an OAuth callback arriving after this report finds nothing pending.
        pendingShare = null
        if (result.shareInfo.fromGameDetail()) {
            // result is 1 for success and 2 for anything else; reason carries the cancel or
            // failure message, or "success"; shareid and shareid2 hold the same value.
            val params = mapOf(
                "gameid" to result.shareInfo.gameInfo.id,
                "type" to result.platform.platformCode,
                "shareid" to result.shareInfo.shareId,
                "shareid2" to result.shareInfo.shareId,
                "result" to if (result is ShareResult.Success) 1 else 2,
                "reason" to when (result) {
                    is ShareResult.Canceled -> result.message
                    is ShareResult.Failed -> result.message
                    else -> "success"
                }
            )
            // The tag applies only to the next log call, so it must stay directly before the d
            // call.
            Timber.Forest.tag("Detail-Share-Analytics")
            Timber.Forest.d("分享结果回调 $params")
            EventTracker.trackWithMap(EventCatalog.A9, params)
        } else {
            // Other shares report through ShareUtils with shareType 1, and parentId becomes an
            // empty string when gameCode is null.
            ShareUtils.reportShareResult(
                gameId = result.shareInfo.gameInfo.id,
                parentId = result.shareInfo.gameInfo.gameCode ?: "",
                type = result.platform.platformCode,
                result = result,
                shareId = result.shareInfo.shareId,
                shareType = 1L
            )
        }
        // Listeners are notified last, after pendingShare is cleared and the result has been
        // logged.
        shareResultCallback.runOnMainThread(ShareResultDispatcher(result))
    }
}
