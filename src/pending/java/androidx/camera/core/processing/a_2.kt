/*
 * Runs one of several unrelated deferred actions, chosen by the integer a, using the two captured
 * values b and c. Each branch casts b and c to the types it needs, makes one call or a short
 * sequence of calls, and returns. Any tag other than 0 to 6 falls to the last branch. A tag paired
 * with the wrong values fails with ClassCastException only when run, not when constructed.
 */
package androidx.camera.core.processing

import android.media.MediaCodec
import androidx.camera.core.SurfaceOutput
import assist.AssistVersion
import audio.AudioEventListener
import codec.AsyncCodecCallback
import com.meta.android.bobtail.common.net.HttpCallback
import com.meta.android.bobtail.common.net.Response
import com.meta.android.bobtail.common.net.internal.HttpClientImpl
import com.meta.android.bobtail.model.database.Query
import com.meta.android.bobtail.model.database.dao.AdDaoImpl
import com.meta.box.data.interactor.AssistInsInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.util.extension.LifecycleCallback
import decoder.DecoderStats
import drm.DrmEventListener
import logger.AppLog
import java.util.ArrayList

class a_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val processor = b as DefaultSurfaceProcessor
                // Hands both values to the processor's static helper, which does the actual work
                // for this surface output.
                DefaultSurfaceProcessor.a(processor, c as SurfaceOutput)
                return
            }
            1 -> {
                val dispatcher = b as AudioEventListener.Dispatcher
                val counters = c as DecoderStats
                // Taking the lock makes the latest counter values visible to this thread.
                synchronized(counters) {}
                // The listener receives the same counters object that was just synchronized on,
                // not a copy.
                dispatcher.listener.onAudioDisabled(counters)
                return
            }
            2 -> {
                val dispatcher = b as DrmEventListener.Dispatcher
                val configMarker = c as DrmEventListener
                // Here c is the listener itself, and b only supplies the window index and period
                // id.
                configMarker.onDrmEvent(dispatcher.windowIndex, dispatcher.periodId)
                return
            }
            3 -> {
                val translatorCore = b as AsyncCodecCallback
                val mediaCodec = c as MediaCodec?
                synchronized(translatorCore.lock) {
                    // After release, a queued start does nothing at all.
                    if (!translatorCore.released) {
                        val decrementAndGet = translatorCore.pendingStartCount - 1
                        translatorCore.pendingStartCount = decrementAndGet
                        // Worked cases: a count of 1 drops to 0, so the callback flushes and
                        // starts the codec; 2 drops to 1 and nothing happens yet; 0 drops to -1
                        // and is reported as an error.
                        if (decrementAndGet <= 0) {
                            if (decrementAndGet < 0) {
                                translatorCore.setError(IllegalStateException())
                            } else {
                                // The flush happens before start, and it happens even when no
                                // codec was passed.
                                translatorCore.flush()
                                if (mediaCodec != null) {
                                    try {
                                        mediaCodec.start()
                                    } catch (e: IllegalStateException) {
                                        translatorCore.setError(e)
                                    } catch (e2: Exception) {
                                        translatorCore.setError(IllegalStateException(e2))
                                    }
                                }
                            }
                        }
                    }
                }
                return
            }
            4 -> {
                val callback = b as HttpCallback
                HttpClientImpl.deliverResponse(callback, c as Response)
                return
            }
            5 -> {
                val adDaoImpl = b as AdDaoImpl
                AdDaoImpl.runQuery(adDaoImpl, c as Query)
                return
            }
            6 -> {
                val assistInsInteractor = b as AssistInsInteractor
                val metaAppInfoEntity = c as MetaAppInfoEntity
                val logger = AppLog.logger
                logger.tag("AssistInsInteractor")
                logger.debug("Assist install complete. version:${AssistVersion.getVersion(true)}")
                // Iterating over a copy means listeners added or removed during a callback do not
                // change this loop or disturb iteration of the original list.
                for (listener in ArrayList(assistInsInteractor.installListeners)) {
                    listener.invoke(metaAppInfoEntity)
                }
                return
            }
            else -> {
                val lifecycleCallback = b as LifecycleCallback
                // The cast to a function type is unchecked, so a mismatched argument type surfaces
                // only when the dispatched function runs.
                lifecycleCallback.dispatch(c as (Any?) -> Unit)
                return
            }
        }
    }
}
