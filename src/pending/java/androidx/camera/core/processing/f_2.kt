package androidx.camera.core.processing

import analytics.PlayerEventListener
import android.graphics.Point
import android.view.View
import androidx.camera.core.ImageProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import brief.CoverAdapter
import com.meta.box.data.model.melderex.MelderexResult
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.detail.inout.brief.TalvoDorLayout
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPriority
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces.INetInstaller
import immutables.FrozenList
import immutables.FrozenSequence
import itemlisteners.ItemClickListener
import playerutil.ListenerGroup
import quickadapter.QuickAdapter
import router.GameDetailRouter
import source.FormatGroup
import trackselection.TrackChooser
import melderex.MelderexGameAdapter
import melderex.MelderexGameFragment

/**
 * One object serving several callback interfaces. Each method casts b and c to its own types, and
 * a selects a variant only in onItemClick and invoke, so the same a value means different things
 * in each.
 */
class f_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : TrackChooser.Candidate.Factory<TrackChooser.VideoCandidate>,
    CallbackToFutureAdapter.Resolver<Any?>,
    ListenerGroup.Notifier<Any>,
    IDownloadZipPriority,
    ItemClickListener {
    /**
     * Builds one candidate per format in the group and flags whether the format's pixel count is
     * within the smallest one that still covers the view size.
     */
    override fun buildTrackSelection(
        sampleIndex: Int,
        group: FormatGroup,
        supports: IntArray,
    ): FrozenSequence<TrackChooser.VideoCandidate> {
        val trackInfo = b as TrackChooser.Constraints
        val maxSizes = c as IntArray
        val maxAudioWidth = maxSizes[sampleIndex]
        val filterWidth = trackInfo.maxViewWidth
        // Int.MAX_VALUE means no size limit. The same variable is reused below as a per-format
        // flag.
        var needFilterSize = Int.MAX_VALUE
        // Smallest pixel count among formats that still cover the view size.
        val filterHeight =
            if (filterWidth != Int.MAX_VALUE && trackInfo.maxViewHeight != Int.MAX_VALUE) {
                val fHeight = trackInfo.maxViewHeight
                var minSize = Int.MAX_VALUE
                for (index in 0 until group.length) {
                    val format = group.formats[index]
                    val width = format.width
                    if (width > 0) {
                        val height = format.height
                        if (height > 0) {
                            // With rotation allowed and the format's orientation differing from
                            // the view's, the view's width and height are swapped, e.g. view
                            // 1080x1920 with format 1920x1080 gives 1920x1080.
                            val fWidth = if (trackInfo.allowRotation && (width > height) != (filterWidth > fHeight)) {
                                fHeight
                            } else {
                                filterWidth
                            }
                            val fHeight2 = if (fWidth == filterWidth) {
                                fHeight
                            } else {
                                filterWidth
                            }
                            // Smallest size with the format's aspect ratio that covers the view,
                            // rounding up, e.g. format 1280x720 on view 1920x1080 gives 1920x1080.
                            val point = if (width * fHeight2 >= fWidth * height) {
                                Point(fWidth, (fWidth * height + width - 1) / width)
                            } else {
                                Point((width * fHeight2 + height - 1) / height, fHeight2)
                            }
                            val size = format.width * format.height
                            // Formats up to 2% below the covering size still count. For 1920x1080
                            // the bounds are 1881x1058.
                            if (format.width >= (0.98f * point.x).toInt() && format.height >= (0.98f * point.y).toInt() && size < minSize) {
                                minSize = size
                            }
                        }
                    }
                }
                // If no format qualifies, minSize stays Int.MAX_VALUE and every format is accepted
                // below.
                minSize
            } else {
                needFilterSize
            }
        val i2 = maxAudioWidth
        val builder = FrozenList.Builder<TrackChooser.VideoCandidate>()
        for (index in 0 until group.length) {
            val pixelCount = group.formats[index].pixelCount()
            // needFilterSize holds Int.MAX_VALUE here on every pass. An unknown pixel count (-1)
            // is rejected whenever a limit exists.
            if (filterHeight == needFilterSize || (pixelCount != -1 && pixelCount <= filterHeight)) {
                needFilterSize = 1
            } else {
                needFilterSize = 0
            }
            val rendererIndex = supports[index]
            builder.add(
                TrackChooser.VideoCandidate(
                    sampleIndex,
                    group,
                    index,
                    trackInfo,
                    rendererIndex,
                    i2,
                    needFilterSize != 0,
                ),
            )
            // Restore the sentinel so the next comparison against it still means no limit.
            needFilterSize = Int.MAX_VALUE
        }
        return builder.build()
    }

    /**
     * A method called to attach a [Completer] to the CallbackToFutureAdapter that initiated the call.
     *
     *
     * The implementation is responsible for making sure the Completer doesn't stick around in memory
     * after it has been completed to prevent memory leaks.
     *
     * <br></br>
     * <br></br>**Implementation Note:**<br></br>
     * It is up to the implementation to ensure the `completer` remains reachable during
     * the operation that may take arbitrarily long time. For example, suppose the Future
     * returned by [CallbackToFutureAdapter.getFuture] is being converted to RxJava Observable
     * using `Rx2AdgaptetConverter.from()`:
     * <blockquote><pre>Observable.from(getFuture()).doOnNext(...)</pre></blockquote>
     * If the `completer` is only referenced by the Future object, which is referenced by the
     * Observable object, it would be possible for the GC to reclaim the CallbackToFutureAdapter
     * while the Observable chain is still alive. Therefore, the `completer` must remain
     * reachable during the execution of the Observable chain by, for example, being passed down to
     * the doOnNext function.
     *
     * @param completer a Completer that controls the CallbackToFutureAdapter its being attached to.
     * `completer` must not be stored in a container object inside the method or as
     * a member field.
     *
     * @return an optional attachment object that will be used to create the value for the
     * [Completer.toString].
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val processor = b as InternalImageProcessor
        return InternalImageProcessor.b(c as ImageProcessor.Request, processor, completer)
    }

    override fun onItemClick(
        adapter: QuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        when (a) {
            0 -> {
                val layout = b as TalvoDorLayout
                val coverAdapter = c as CoverAdapter
                layout.listener.onCoverClick(coverAdapter, position)
                return
            }
            else -> {
                val topListResultItemAdapter = b as MelderexGameAdapter
                val fragment = c as MelderexGameFragment
                val item = topListResultItemAdapter.getItem(position) as MelderexResult.Data
                val bean = ResIdBean().setCategoryID(5102)
                GameDetailRouter.openGameDetail(
                    fragment = fragment,
                    gameId = item.getGameId(),
                    resIdBean = bean,
                    gamePkg = item.getPackageName(),
                    iconUrl = item.getIconUrl(),
                    gameName = item.getDisplayName(),
                    autoDownload = false,
                )
                return
            }
        }
    }

    /**
     * Returns the priority unchanged. Non-null names for which it is -1 are collected in the list.
     */
    override fun get(netInstaller: String?): Int {
        val downloadTaskBuilder = b as INetInstaller
        val integrityChecker = c as MutableList<String>
        val addZipChunkPriority = downloadTaskBuilder.addZipChunkPriority(netInstaller)
        if (netInstaller != null) {
            if (addZipChunkPriority == -1) {
                integrityChecker.add(netInstaller)
            }
        }
        return addZipChunkPriority
    }

    override fun invoke(input: Any) {
        when (a) {
            1 -> {
                (input as PlayerEventListener).onRenderedFirstFrame()
                return
            }
            2 -> {
                val listener = input as PlayerEventListener
                listener.onSeekStarted()
                // Seek start is always reported before seek processed.
                listener.onSeekProcessed()
                return
            }
            else -> {
                (input as PlayerEventListener).onPlayerReleased()
                return
            }
        }
    }
}
