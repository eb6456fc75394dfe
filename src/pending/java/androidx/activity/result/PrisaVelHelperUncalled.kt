package androidx.activity.result

import android.net.Uri
import android.os.Bundle

// Split off unchanged from PrisaVelHelper: library callbacks the shrinker merged into it; nothing
// in the app calls them.
class PrisaVelHelperUncalled : com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    h5.i_2.b,
    i5.l_2,
    c5.i_2.a_2<c5.i_2> {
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
}
