/*
 * Holds one muted ExoPlayer that loops a single item, takes its media sources from an injected
 * video cache helper, and has its buffering sized from device memory at construction. Alongside it
 * are the currently playing page holder and a string-keyed map of video resources.
 * clearPlayingItem deactivates the holder's list view and releases its players. release clears the
 * map and the holder and releases the player, leaving player null. A nested calculator turns a
 * video's dimensions into a display width and height.
 */
package app.util2

import android.content.Context
import app.util6.SimInfoHelper
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.meta.box.data.interactor.VideoCacheHelper
import com.meta.box.data.model.community.VideoResource
import org.koin.core.context.GlobalContext
import timber.log.Timber

class VideoPlayerManager(context: Context) {
    var playingItem: VideoPageHolder? = null
    var player: ExoPlayer?

    val videoCache: HashMap<String, VideoResource> = HashMap()

    /**
     * Resolved lazily from Koin's global context on first access, which happens in init, so Koin
     * must already be started when this class is constructed.
     */
    private val cgInteractor: VideoCacheHelper by GlobalContext.get().inject()

    init {
        val builder = ExoPlayer.Builder(context)
        val cacheProxyFactory = cgInteractor.proxyFactory
        builder.setMediaSourceFactory(cacheProxyFactory)
        val totalMemory = SimInfoHelper.getTotalMemory(context)
        val usedMemory = SimInfoHelper.getUsedMemory(context)
        val freeMemory = totalMemory - usedMemory
        Timber.d("checkcheck_feedvideo needLowMemoryMode, totalMemory:" + totalMemory + ", usedMemory:" + usedMemory + ", freeMemory:" + freeMemory)
        // Smaller buffers unless the device has more than 128 MB in total and more than 70 MB free
        val needLowMemoryMode =
                !((totalMemory > 128L * 1024 * 1024) && (freeMemory > 70L * 1024 * 1024))

        // Low-memory mode keeps 1 to 5 s buffered and needs no extra buffer to start or resume
        // playback; the normal mode keeps 5 to 10 s and needs 2 s before starting and 5 s after a
        // rebuffer.
        val defaultLoadControl = if (needLowMemoryMode) {
            DefaultLoadControl.Builder()
                .setBufferDurationsMs(1000, 5000, 0, 0)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build()
        } else {
            DefaultLoadControl.Builder()
                .setBufferDurationsMs(5000, 10000, 2000, 5000)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build()
        }
        builder.setLoadControl(defaultLoadControl)

        val exoPlayer = builder.build()
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE)
        exoPlayer.setVolume(0f)
        player = exoPlayer
    }

    fun clearPlayingItem() {
        Timber.d("checkcheck_feedvideo clearPlayingItem")
        playingItem?.pageListView?.deactivate()

        playingItem?.releasePlayers()
        playingItem = null
    }

    fun release() {
        Timber.d("checkcheck_feedvideo release")
        videoCache.clear()
        clearPlayingItem()
        // Once player is null, a later call skips the player release.
        player?.release()
        player = null
    }

    object SizeCalculator {
        fun computeSize(
            width: Int?,
            height: Int?,
            rawHeight: Int,
            rawWidth: Int,
            maxHeightWidth: Int
        ): Pair<Int, Int> {
            // Null or negative dimensions return -1 as the width and pass rawHeight through
            // unchanged.
            if (null == width || null == height || width < 0 || height < 0) {
                return Pair<Int, Int>(-1, rawHeight)
            } else if (width > height) {
                val rawHeightX = ((rawWidth.toFloat() / width.toFloat()) * height).toInt()
                Timber.d("checkcheck_feedvideo 横屏：" + rawWidth + ", " + rawHeightX)
                return Pair<Int, Int>(rawWidth, rawHeightX)
            } else {
                val rawWidthX = ((maxHeightWidth.toFloat() / width.toFloat()) * height).toInt()
                Timber.d("checkcheck_feedvideo 竖屏：" + maxHeightWidth + ", " + rawWidthX)
                return (Pair<Int, Int>(
                    maxHeightWidth,
                    rawWidthX
                ))
            }
        }
    }
}
