/*
 * Draws a game share poster view into a bitmap, sends it to WeChat, QQ, QZone or the photo album,
 * and reports each outcome. generateShareBitmap must run first: it keeps the bitmap and the share
 * info, and shareToPlatform silently does nothing without them. QQ, QZone and the album first get
 * the bitmap written as a JPEG by saveBitmapToLocal. Before sending, the chosen platform and info
 * are parked in pendingShare, and the oauth listener registered in init turns the oauth manager's
 * answer into a ShareResult for that pair. onShareResult clears the pair, reports it, and hands
 * the result to shareResultCallback on the main thread.
 */
package app.share

import android.app.Application
import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.meta.box.data.interactor.ActivityTracker
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.share.QQShareBean
import com.meta.box.data.model.share.WeChatShareBean
import com.meta.box.ui.view.richeditor.utils.BitmapUtil
import com.meta.box.ui.view.richeditor.utils.ViewUtil
import share2.ShareUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.oauth.OauthCallback
import app.oauth.OauthManager2
import app.util6.FileSizeCalculator
import com.meta.box.data.model.auth.OauthResponse
import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

class GameDetailShareBitmapViewModel(
    private val oauthManager: OauthManager2
) : ViewModel() {
    /**
     * Read-only view over platformList, which is the same object.
     */
    val platforms: LiveData<List<SharePlatformInfo>>
        get() = platformList

    /**
     * shareToPlatform looks the chosen platform up here; if it is missing, pendingShare is not set
     * and oauth answers for that share report nothing.
     */
    val platformList = MutableLiveData<List<SharePlatformInfo>>()
    val shareResultCallback = LifecycleCallback<(ShareResult) -> Unit>()
    /**
     * Owned by this view model: recycled when a new poster replaces it and in onCleared.
     */
    private var cachedBitmap: Bitmap? = null
    /**
     * Resolved once, on first use, from the Koin Application; throws IllegalStateException if Koin
     * has not started, and falls back to the internal files directory when external storage gives
     * no directory.
     */
    private val saveRootPath: File by lazy {
        val application = KoinHolder.koinApplication?.koin?.get<Application>()
            ?: throw IllegalStateException("KoinApplication has not been started")
        application.getExternalFilesDir("shareBitmap") ?: File(application.filesDir, "shareBitmap")
    } //文件目录
    /**
     * The share waiting for an oauth answer; null means oauth callbacks are ignored.
     */
    private var pendingShare: Pair<SharePlatformInfo, GameDetailShareInfo>? = null
    /**
     * Each branch reports only while a share is pending, so oauth events unrelated to a share here
     * produce no result.
     */
    private val oauthListener = object : OauthCallback {
        override fun onSuccess(response: OauthResponse) {
            pendingShare?.let {
                onShareResult(ShareResult.Success(it.first.platform, it.second))
            }
        }

        override fun onCancel() {
            pendingShare?.let {
                onShareResult(ShareResult.Canceled(it.first.platform, it.second))
            }
        }

        override fun onFailed(errorMsg: String?) {
            pendingShare?.let {
                onShareResult(ShareResult.Failed(it.first.platform, it.second, errorMsg ?: "Unknown"))
            }
        }
    }

    /**
     * Paired with removeCallback in onCleared, so the manager does not keep calling a cleared view
     * model.
     */
    init {
        oauthManager.callback.add(oauthListener)
    }

    override fun onCleared() {
        cachedBitmap?.recycle()
        cachedBitmap = null
        oauthManager.removeCallback(oauthListener)
        super.onCleared()
    }

    /**
     * Clearing pendingShare first means a second oauth answer for the same share is not reported
     * again. Shares from the game detail page go to the long-image report, others to the parent
     * report, with a null game code sent as "".
     */
    fun onShareResult(result: ShareResult) {
        pendingShare = null
        if (result.shareInfo.fromGameDetail()) {
            ShareUtils.reportLongImageShare(
                result.shareInfo.gameInfo.id,
                result.platform.platformCode,
                result,
                result.shareInfo.shareId
            )
        } else {
            ShareUtils.reportParentShare(
                result.shareInfo.gameInfo.id,
                result.shareInfo.gameInfo.gameCode ?: "",
                result.platform.platformCode,
                result,
                result.shareInfo.shareId
            )
        }
        // invoke is called on the registered callback lambda, on the main thread.
        shareResultCallback.runOnMainThread {
            invoke(result)
        }
    }

    /**
     * Always writes the same file, metaShareBitmap.JPEG, so each save overwrites the last. The
     * callback gets (absolutePath, name, "") on success and ("", "", message) on failure; callers
     * tell them apart by an empty path.
     */
    fun saveBitmapToLocal(
        bitmap: Bitmap, callback: (path: String?,name: String?, error: String?) -> Unit
    ) {
        Timber.tag(TAG).d("saveBitmapToLocal saveRootPath:$saveRootPath")
        viewModelScope.launch {
            try {
                //主图片
                val filePic = File("$saveRootPath/metaShareBitmap.JPEG")
                if (!filePic.exists()) {
                    // mkdir creates only the last directory level.
                    filePic.parentFile.mkdir()
                    filePic.createNewFile()
                }
                // Quality 100 is the highest JPEG setting; use closes the stream even if compress
                // throws.
                FileOutputStream(filePic).use { fosPic ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fosPic)
                    fosPic.flush()
                }

                Timber.tag(TAG).d(
                    "saveBitmapToLocal filePicSize:${FileSizeCalculator.getFileLength(filePic)} filePic:$filePic absolutePath:${filePic.absolutePath} name:${filePic.name}"
                )
                callback.invoke(filePic.absolutePath, filePic.name, "")
            } catch (e: Throwable) {
                Timber.tag(TAG).d("saveBitmapToLocal Error:${e.printStackTrace()}")
                // A throwable without a message gives the string "null" here, not null.
                callback.invoke("", "", e.message.toString())
            }
        }
    }

    /** The share the last poster was drawn for; set by [generateShareBitmap]. */
    private var shareInfo: GameDetailShareInfo? = null

    /**
     * Draws the poster [view] (inflated, not attached) at the screen's width and its own height,
     * and keeps the bitmap for [shareToPlatform]. A failure is reported as a failed long-bitmap
     * share, which closes the dialog with a toast.
     */
    fun generateShareBitmap(view: View, info: GameDetailShareInfo) {
        // Set before drawing, so a failure below is reported with this share's info.
        shareInfo = info
        try {
            val width = view.resources.displayMetrics.widthPixels
            // Width is pinned to the screen width and height is left free, so a 1080 px wide
            // screen yields a 1080 px wide poster as tall as its content.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            ViewUtil.layoutView(view, view.measuredWidth, view.measuredHeight)
            // Nulled right after recycling so that, if getBitmap throws, no recycled bitmap stays
            // cached.
            cachedBitmap?.recycle()
            cachedBitmap = null
            cachedBitmap = BitmapUtil.getBitmap(view)
        } catch (e: Throwable) {
            Timber.tag(TAG).d("generateShareBitmap Error:${e.message}")
            onShareResult(ShareResult.Failed(SharePlatformType.LongBitmap, info, e.message ?: "Unknown"))
        }
    }

    /**
     * Shares the poster to [platform]: WeChat takes the bitmap, QQ and the photo album the saved
     * file. WeChat and QQ answer through the oauth callback; the album reports at once. Nothing
     * happens before the poster is drawn or without an activity in front.
     */
    fun shareToPlatform(platform: SharePlatformType) {
        val bitmap = cachedBitmap ?: return
        val info = shareInfo ?: return
        val activity = ActivityTracker.topActivity?.get() ?: return
        val platformInfo = platformList.value?.firstOrNull { it.platform == platform }
        if (platformInfo != null) {
            pendingShare = Pair(platformInfo, info)
        }
        when (platform) {
            // Without a FragmentActivity nothing is sent and pendingShare stays set until a later
            // result clears it.
            SharePlatformType.WeChat ->
                (activity as? FragmentActivity)?.let { ShareUtil.shareWechatImage(it, WeChatShareBean.WechatScene.FRIEND, bitmap) }
            SharePlatformType.WeChatMoment ->
                (activity as? FragmentActivity)?.let { ShareUtil.shareWechatImage(it, WeChatShareBean.WechatScene.MOMENTS, bitmap) }
            SharePlatformType.QQ, SharePlatformType.QZone -> saveBitmapToLocal(bitmap) { path, _, error ->
                if (!path.isNullOrEmpty()) {
                    val scene = if (platform == SharePlatformType.QQ) QQShareBean.QQScene.FRIEND else QQShareBean.QQScene.ZONE
                    ShareUtil.shareQqImage(activity, scene, path)
                } else {
                    onShareResult(ShareResult.Failed(platform, info, error ?: "Unknown"))
                }
            }
            // The album needs no oauth round-trip, so the result is reported as soon as the file
            // is saved or fails.
            SharePlatformType.PhotoAlbum -> saveBitmapToLocal(bitmap) { path, _, error ->
                onShareResult(
                    if (!path.isNullOrEmpty()) ShareResult.Success(platform, info)
                    else ShareResult.Failed(platform, info, error ?: "Unknown")
                )
            }
            else -> Unit
        }
    }

    companion object {
        private const val TAG = "Share-BigBitmap"
    }
}
