/*
 * Turns a RalroVikConfig into an action from a fragment, chosen by jumpType: an external or in-app
 * web page, nothing at all, full-screen video playback, or a general address launched through
 * BrowserLauncher. param1 carries the URL or address in every case, and param2 matters only for
 * web pages. The video path prepares the shared player from Koin before navigating. The address
 * path adds tab and flag query parameters to the URI.
 */
package app.util6

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.exoplayer2.MediaItem
import app.gamedetail.FullScreenGameDetailVideoPlayFragmentArgs
import app.gamedetail.SharedVideoPlayerController
import app.navigation.WebNavigator
import com.meta.box.R
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.function.metaverse.KoinHolder
import launcher.BrowserLauncher
import timber.log.Timber

object RalroVikHelper {

    fun jump(fragment: Fragment, config: RalroVikConfig, tabId: Int, extras: Bundle) {
        when (config.jumpType) {
            // param2 "0" hands the URL to WebViewUtils.openExternalUrl and "1" opens it through
            // WebNavigator. A blank URL or any other param2 does nothing.
            2 -> { // url 跳转
                val url = config.param1
                if (!url.isNullOrBlank()) {
                    val type = config.param2
                    if (type == "0") {
                        val activity = fragment.requireActivity()
                        WebViewUtils.openExternalUrl(activity, url)
                    } else if (type == "1") {
                        WebNavigator.openWebPage(
                            fragment = fragment,
                            url = url,
                        )
                    }
                }
            }

            1 -> {
                // 类型 1 在此不做处理
            }

            7 -> {
                // 直接播放视频
                val videoUrl = config.param1
                if (videoUrl != null) {
                    // Portrait is the default, including when there is no video extra at all.
                    val orientation = if (config.getVideoExtra()?.isLandscapeVideo() == true) {
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    }
                    // A missing key gives "", so the fragment args always get a non-null source.
                    val videoPlayAnalyticsFrom = extras.getString("videoPlayAnalyticsFrom", "")
                    val koin = KoinHolder.koinApplication ?: throw IllegalStateException(
                        "KoinApplication has not been started"
                    )
                    val exoController: SharedVideoPlayerController = koin.koin.get()

                    // 准备播放器
                    exoController.player.apply {
                        val mediaItem = MediaItem.fromUri(videoUrl)
                        setMediaItem(mediaItem)
                        prepare()
                    }

                    // 统一播放器音量
                    exoController.volume.value = 1.0f
                    fragment.findNavController().navigate(
                        R.id.game_detail_full_screen_video_play_fragment,
                        FullScreenGameDetailVideoPlayFragmentArgs(orientation, videoPlayAnalyticsFrom).toBundle()
                    )
                }
            }

            else -> { // 地址跳转
                val input = config.param1
                val url = runCatching {
                    val uri = Uri.parse(input)
                    val uriBuilder = uri.buildUpon()

                    val categoryId = uri.getQueryParameter("category_id")
                    if (categoryId.isNullOrEmpty()) {
                        uriBuilder.appendQueryParameter("category_id", tabId.toString())
                    }

                    val localUniFlag = uri.getQueryParameter("local_uni_flag")
                    if (localUniFlag.isNullOrEmpty()) {
                        uriBuilder.appendQueryParameter("local_uni_flag", "1")
                    }

                    val newUri = uriBuilder.build()
                    newUri
                }.getOrElse { Uri.parse(config.param1) }

                url?.let { uri ->
                    Timber.d("checkcheck_uri, category_id scheme:$uri")
                    // A launch failure is only logged as a warning, and the caller gets no signal
                    // that the jump did not happen.
                    kotlin.runCatching {
                        BrowserLauncher.launch(fragment, uri.toString())
                    }.onFailure {
                        Timber.w(
                            it,
                            "Jump failed. jumpType:${config.jumpType} scheme:${config.param1}"
                        )
                    }
                }
            }
        }
    }
}
