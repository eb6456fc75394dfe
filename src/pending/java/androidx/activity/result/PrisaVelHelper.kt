package androidx.activity.result

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.meta.android.bobtail.ads.api.listener.BobtailAppAdd
import com.meta.android.bobtail.common.statistical.event.MessageTaskRunnable
import com.meta.box.function.pandora.PandoraToggle
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadZipTaskBuilder
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPreChunkFilter
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces.ExceptionHandler
import com.meta.pandora.data.entity.Event
import com.tencent.bugly.crashreport.CrashReport
import app.analytics.EventTracker
import prisavel.BobtailLaunchCallbacks
import timber.log.Timber

class PrisaVelHelper : t6.q_2.a_2<Any?>,
    h5.i_2.b,
    i5.l_2,
    c5.i_2.a_2<c5.i_2>,
    BobtailAppAdd.AdPackageAddedListener,
    ExceptionHandler,
    IDownloadZipPreChunkFilter {
    /*
    Bugly
     */
    override fun on(e: Exception) {
        CrashReport.postCatchedException(e)
    }

    override fun f(bean: Bundle): c5.i_2 {
        // A missing list gives an empty array instead of null.
        val list = bean.getParcelableArrayList<Bundle>(e6.a_2.c(1))
        val adBean: Array<e6.a_2.a_3> = if (list == null) {
            arrayOf()
        } else {
            Array(list.size) {
                e6.a_2.a_3.h.f(list[it]) as e6.a_2.a_3
            }
        }
        return e6.a_2(
            null,
            adBean,
            bean.getLong(e6.a_2.c(2), 0L),
            bean.getLong(e6.a_2.c(3), -9223372036854775807L),
            bean.getInt(e6.a_2.c(4))
        )
    }

    override fun a(): Array<i5.h_2> = arrayOf(r5.a_2())

    /**
     * The uri and headers are ignored, so every call returns the same set as a(), each with a new
     * instance.
     */
    override fun c(uri: Uri, map: Map<String, List<String>>): Array<i5.h_2> {
        return a()
    }

    override fun invoke(listener: Any?) {
        (listener as c5.r1_2.c_2).s()
    }

    override fun release() {
    }

    override fun isPre(pkgName: String): Boolean {
        return DownloadZipTaskBuilder.isPreChunk(pkgName)
    }

     override fun adPackageAdded(adPkg: String?) {
        BobtailLaunchCallbacks.run {
            Timber.d("AdPackageAddedListener ad app added $adPkg")
            // A null or empty package is only logged; nothing is stored or started.
            if (TextUtils.isEmpty(adPkg)) return
            // The launch flag and package are saved before the foreground check, so they are kept
            // even when nothing starts now.
            metaKV().realNameKV.store.putBoolean("key_bobtail_ad_launch", true)
            metaKV().realNameKV.store.putString("key_bobtail_ad_app_pkg", adPkg)
            Timber.d(
                "appForeground $appForeground"
            )
            Timber.d(
                "gameForeground $gameForeground"
            )
            Timber.d(
                "activityRef ${    activityRef?.get()}"
            )
            gcActivity?.registerActivityLifecycleCallbacks(this)
            if (appForeground || gameForeground) {
                // Starts only while the app or a game is in the foreground and the referenced
                // activity is still alive.
                if (activityRef?.get() != null) {
                    Timber.d(
                        "start"
                    )
                    gcStart(activityRef!!.get()!!)
                }
            }
            // The toggle is in seconds; 5 becomes 5000 ms. This runs whether or not a start
            // happened.
            gHandler.postDelayed(
                MessageTaskRunnable(1),
                (PandoraToggle.controlBobtailWaitLaunchAppTime * 1000).toLong()

            )
        }
    }

    companion object {
        // Puts value under key and hands back result.
        @JvmStatic
        fun putAndReturn(value: Int, map: HashMap<Any?, Any?>, key: Int?, result: Int): Int? {
            // HashMap accepts a null key. The returned value is always result, whatever is stored.
            map[key] = value
            return result
        }

        // Sends event with a single key/value parameter.
        @JvmStatic
        fun trackWithParam(key: String, value: Int?, tracker: EventTracker, event: Event) {
            // A null value is passed through in the params map as it is.
            val params = mapOf(key to value)
            tracker.trackEventWithParams(event, params)
        }
    }
}
