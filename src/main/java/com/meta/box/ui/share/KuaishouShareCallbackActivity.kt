/*
 * Posts a recorded video to Kuaishou through the Kwai open SDK, then returns the user to the game.
 * onCreate reads the video path, tags and game identity from the intent and builds a
 * SingleVideoClip request. Its media is a content Uri when the target accepts one and the plain
 * file path otherwise, and the tags are joined into one string before sending. The SDK client is
 * built lazily with a response listener that onDestroy removes. The screen closes when it resumes
 * after a pause, and finish then returns to the game when a package name is set.
 */
package com.meta.box.ui.share

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseActivity2
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo
import com.kwai.opensdk.sdk.model.postshare.SingleVideoClip
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI
import com.kwai.opensdk.sdk.utils.KwaiPlatformUtil
import com.meta.box.data.interactor.UniGameStatusInteractor
import app.viewbinding.QqCallbackBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.share.help.KuaishouRespListener
import app.launch2.TSLaunch
import org.koin.android.ext.android.inject
import util.FileUriUtil
import app.viewbinding.property.ActivityViewBindingProperty
import java.io.File
import java.util.ArrayList

class KuaishouShareCallbackActivity : BaseActivity2() {

    private var gamePackageName: String? = null
    private var shareTags: ArrayList<String>? = null
    private var videoFilePath: String? = null
    private var isTsGame: Boolean = false
    /**
     * 0 when the extra is missing; passed with the package name and isTsGame to handleBackToGame.
     */
    private var gameId: Long = 0

    private val shareInteractor: UniGameStatusInteractor by inject()
    private val dvcLaunch by lazy { TSLaunch() }

    /**
     * Built on first use. Its config never sends the user to an app market when the app is missing
     * or unsupported, and it starts the target in a new task with no default loading view.
     */
    private val kwaiApi: IKwaiOpenAPI by lazy {
        KwaiOpenAPI(this).also {
            val config = OpenSdkConfig.Builder()
                .setGoToMargetAppNotInstall(false)
                .setGoToMargetAppVersionNotSupport(false)
                .setSetClearTaskFlag(false)
                .setSetNewTaskFlag(true)
                .setShowDefaultLoading(false)
                .build()
            it.setOpenSdkConfig(config)
            it.addKwaiAPIEventListerer(KuaishouRespListener())
        }
    }

    private val binding by ActivityViewBindingProperty(this) { QqCallbackBinding.inflate(layoutInflater) }
    override fun createViewBinding(): ViewBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareTags = intent.getStringArrayListExtra("share_tags")
        videoFilePath = intent.getStringExtra("share_video_file_path")
        // With no video path the request is never built and gamePackageName stays null, so finish
        // does not return to the game.
        if (videoFilePath.isNullOrEmpty()) {
            finish()
        } else {
            gamePackageName = intent.getStringExtra("share_game_package_name")
            isTsGame = intent.getBooleanExtra("share_is_ts_game", false)
            gameId = intent.getLongExtra("share_game_id", 0)

            val req = SingleVideoClip.Req()
            req.sessionId = kwaiApi.openAPISessionId
            req.transaction = "SingleVideoClip"
            req.setPlatformArray(arrayOf("kwai_app", "nebula_app"))

            req.mediaInfo = PostShareMediaInfo()
            videoFilePath?.let { filePath ->
                val videoList = ArrayList<String>() // File path or Uri String
                // The Uri route needs API 24 or later and a target that accepts Uris. The target's
                // package is granted read permission on the Uri, since another app cannot open it
                // otherwise.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && kwaiApi.isAppSupportUri(this, req)) {
                    //如果支持输入uri方式，为避免特别大分享视频或图片，建议使用下列uri方式。
                    val uri: Uri? = FileUriUtil.getUri(this, File(filePath)) // 生成零时的authority的uri
                    uri?.let {
                        grantUriPermission(KwaiPlatformUtil.getPackageNameByReq(this, req), it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        videoList.add(it.toString())
                    }
                }
                // Falls back to the raw path when the Uri route was skipped or getUri returned
                // null, so the list always holds exactly one entry.
                if (videoList.isEmpty()) {
                    videoList.add(filePath)
                }
                req.mediaInfo.mMultiMediaAssets = videoList
            }
            shareTags?.let {
                // Each tag gets a leading # and no separator, so [game, fun] gives #game#fun; an
                // empty list gives an empty string.
                val builder = StringBuilder()
                it.forEach { tag ->
                    builder.append("#").append(tag)
                }
                req.mediaInfo.mTag = builder.toString()
            }
            kwaiApi.sendReq(req, this)
        }
    }

    override fun finish() {
        gamePackageName.takeIf { !it.isNullOrBlank() }?.let {
            MainScope().launch {
                // The coroutine runs in a MainScope that is not tied to this activity's lifecycle.
                shareInteractor.handleBackToGame(gameId, gamePackageName, isTsGame)
            }
        }
        super.finish()
    }

    override fun onDestroy() {
        // If onCreate never touched kwaiApi, this access builds the client only to remove its
        // listener.
        kwaiApi.removeKwaiAPIEventListerer()
        super.onDestroy()
    }

    // Set once the share target has taken over; coming back closes this screen.
    private var paused = false

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // As in the Alipay screen, the first resume keeps the screen, and the resume after the
        // Kuaishou app hands control back closes it.
        if (paused) finish()
    }

}
