/*
 * Takes a local video path, optional hashtags and the calling game's identity from intent extras,
 * builds a share request, and hands the video to the DouYin app's share activity through an
 * explicit intent. The share bundle is filled inline: the target app's platform SDK version is
 * read from its manifest metadata, the request is written into the bundle only when that version
 * is at least 3, and caller keys are added after it. The activity finishes when it resumes after a
 * pause, or when a DouYinShareFinishEvent arrives on EventBus. Its finish override then sends the
 * user back to the game when a package name was passed. It finishes at once when the path is
 * empty, no URI can be made or the SDK config is missing.
 */
package com.meta.box.ui.share

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.constraintlayout.core.parser.ParserHelper
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseActivity2
import com.bytedance.sdk.open.aweme.base.BaseCheckHelperImpl
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.VideoObject
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.share.DouYinShareFinishEvent
import app.viewbinding.QqCallbackBinding as ActivityQqCallbackBinding
import app.util4.CommonUtils
import douyin.DouYinApi
import douyinshare.ShareRequest
import douyinutil.PlatformUtil
import app.launch2.TSLaunch
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import opensdk.DouYinSdkHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import util.FileUriUtil
import app.viewbinding.property.ActivityViewBindingProperty
import java.io.File

class DouYinShareCallbackActivity : BaseActivity2() {

    private var shareTags: ArrayList<String>? = null
    private var videoFilePath: String? = null

    private var gameId: Long = 0L
    private var gamePackageName: String? = null
    private var isTsGame: Boolean = false

    /**
     * Set on the first onPause; onResume uses it so that coming back from the share app, not the
     * first resume after onCreate, ends the activity.
     */
    private var isPaused: Boolean = false

    private val launchTs by lazy { TSLaunch() }

    private val viewModel by inject<UniGameStatusInteractor>()

    private val binding by ActivityViewBindingProperty(this) { ActivityQqCallbackBinding.inflate(layoutInflater) }

    override fun createViewBinding(): ViewBinding = binding

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareTags = intent.getStringArrayListExtra("share_tags")
        videoFilePath = intent.getStringExtra("share_video_file_path")
        if (videoFilePath.isNullOrEmpty()) {
            // This runs before the game extras are read, so gamePackageName is still null and
            // finish skips the return to the game.
            finish()
            return
        }
        gamePackageName = intent.getStringExtra("share_game_package_name")
        isTsGame = intent.getBooleanExtra("share_is_ts_game", false)
        gameId = intent.getLongExtra("share_game_id", 0L)

        val file = File(videoFilePath)
        val imageUri = FileUriUtil.getUri(this, file)
        // With no URI the activity ends. Otherwise the grant below lets the target package read
        // the video through this URI.
        if (imageUri == null) {
            finish()
        } else {
            val douYinPkg = "com.ss.android.ugc.aweme"
            grantUriPermission(douYinPkg, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // The request carries exactly one video path; the hashtags are copied so that a
            // missing extra yields an empty list rather than null.
            val videoList = arrayListOf<String>()
            videoFilePath.let {
                if (it != null) {
                    videoList.add(it)
                }
            }
            val tagList = ArrayList<String>()
            shareTags?.let {
                tagList.addAll(it)
            }

            // The API is only created once the SDK config is available
            val api = if (DouYinSdkHolder.config != null) {
                DouYinApi(this, "YOUR_DOUYIN_CLIENT_KEY")
            } else {
                null
            }
            if (api == null) {
                finish()
                return
            }
            val request = ShareRequest()
            val media = MediaContent()
            val videoObject = VideoObject()
            videoObject.mVideoPaths = videoList
            media.mMediaObject = videoObject
            request.mediaContent = media
            request.state = "ss"
            request.hashtags = tagList
            val checkHelper: BaseCheckHelperImpl = api!!.checkHelper
            // If sharing is unsupported or any later check fails, only a warning is logged and
            // nothing is launched; the activity then stays open until a pause and resume or the
            // finish event.
            if (checkHelper.isAppSupportShare()) {
                val activity: Activity? = api.activityRef.get()
                val remoteAuthEntryActivity = checkHelper.getRemoteAuthEntryActivity()
                val shareImpl = api.shareImpl
                if (activity == null) {
                    CommonUtils.logWarning("ShareImpl", "share: activity is null")
                } else if (TextUtils.isEmpty(douYinPkg)) {
                    CommonUtils.logWarning("ShareImpl", "share: remotePackageName is $douYinPkg")
                } else if (request.checkArgs()) {
                    val shareBundle = Bundle()
                    ParserHelper.verify(null)
                    val context = shareImpl.context as Context?
                    // Platform SDK version of the installed DouYin app, -1 if unknown
                    var platformSdkVersion = -1
                    if (context == null) {
                        CommonUtils.logWarning("AppUtil", "getPlatformSDKVersion: context is null")
                    } else if (TextUtils.isEmpty(douYinPkg)) {
                        CommonUtils.logWarning("AppUtil", "getPlatformSDKVersion: platformPackageName is $douYinPkg")
                    } else if (PlatformUtil.isAppInstalled(context, douYinPkg)) {
                        try {
                            // The entry activity inside the target package is looked up with
                            // GET_META_DATA so that its metaData bundle is filled. A package that
                            // is not installed throws NameNotFoundException, which is logged and
                            // leaves the version at -1.
                            val className = PlatformUtil.componentClassName(douYinPkg, remoteAuthEntryActivity)
                            val componentName = ComponentName(douYinPkg, className)
                            val activityInfo: ActivityInfo? =
                                context.packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
                            if (activityInfo == null) {
                                CommonUtils.logWarning("AppUtil", "getPlatformSDKVersion: appInfo is null")
                            } else {
                                val metaData = activityInfo.metaData
                                if (metaData != null) {
                                    platformSdkVersion = metaData.getInt("BD_PLATFORM_SDK_VERSION", -1)
                                } else {
                                    CommonUtils.logWarning("AppUtil", "getPlatformSDKVersion: appInfo.metaData is null")
                                }
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            CommonUtils.logWarningWithThrowable("AppUtil", "getPlatformSDKVersion: fail to getActivityInfo", e)
                        }
                    } else {
                        CommonUtils.logWarning("AppUtil", "getPlatformSDKVersion: app has not installed $douYinPkg")
                    }
                    // Example: metadata version 2, or -1 after a failed lookup, skips
                    // request.toBundle, so the intent carries only the caller keys below and not
                    // the video paths or hashtags.
                    if (platformSdkVersion >= 3) {
                        request.toBundle(shareBundle)
                    }
                    shareBundle.putString("_aweme_open_sdk_params_client_key", shareImpl.clientKey)
                    shareBundle.putString(
                        "_aweme_open_sdk_params_caller_package",
                        (shareImpl.context as Context).packageName
                    )
                    shareBundle.putString("_aweme_open_sdk_params_caller_sdk_version", "1")
                    // The default local entry is this app's package name plus
                    // ".douyinapi.DouYinEntryActivity"; it is used only when the request names
                    // none.
                    if (TextUtils.isEmpty(request.callerLocalEntry)) {
                        shareBundle.putString(
                            "_aweme_open_sdk_params_caller_local_entry",
                            (shareImpl.context as Context).packageName + ".douyinapi.DouYinEntryActivity"
                        )
                    }
                    val extras = request.extras
                    if (extras != null) {
                        shareBundle.putBundle("_bytedance_params_extra", extras)
                    }
                    shareBundle.putString("_aweme_params_caller_open_sdk_name", "opensdk-china-external")
                    shareBundle.putString("_aweme_params_caller_open_sdk_version", "0.1.8.0")
                    val shareIntent = Intent()
                    ParserHelper.verify(null)
                    // The explicit component targets the share activity inside the target package,
                    // so no chooser is shown.
                    shareIntent.component =
                        ComponentName(douYinPkg, "com.ss.android.ugc.aweme.share.SystemShareActivity")
                    shareIntent.putExtras(shareBundle)
                    ParserHelper.verify(null)
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    try {
                        // The result for request code 103 is not read here, because this class
                        // does not override onActivityResult. Ending the activity relies on
                        // onResume after the pause, or on the finish event.
                        activity.startActivityForResult(shareIntent, 103)
                    } catch (e: Exception) {
                        CommonUtils.logWarningWithThrowable("ShareImpl", "fail to startActivity", e)
                    }
                } else {
                    CommonUtils.logWarning("ShareImpl", "share: checkArgs fail")
                }
            }
        }
        // Registration happens only on paths that reach this line. The early returns skip it, and
        // onDestroy still calls unregister.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Goes back to the game only when a package name was passed. gameId is 0 if the extra
     * was missing.
     */
    override fun finish() {
        // Guards against repeated calls, for example the event and onResume both firing, which
        // would otherwise launch handleBackToGame twice.
        if (isFinishing) return
        val gamePkgName = gamePackageName
        if (gamePkgName.isNullOrBlank()) {
            super.finish()
            return
        }
        // MainScope is not tied to this activity, so going back to the game keeps running after the activity
        // finishes.
        MainScope().launch {
            viewModel.handleBackToGame(gameId, gamePackageName, isTsGame)
        }
        super.finish()
    }

    /**
     * With EventBus's default thread mode, this handler runs on whichever thread posts the event.
     */
    @Subscribe
    fun onEvent(event: DouYinShareFinishEvent) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // Example: the share intent starts the other app, onPause sets the flag, the user comes
        // back, and this onResume calls finish.
        if (isPaused) {
            finish()
        }
    }
}
