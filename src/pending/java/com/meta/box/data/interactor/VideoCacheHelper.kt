package com.meta.box.data.interactor

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import java.io.File
import java.util.LinkedList

/**
 * 视频播放的磁盘缓存。
 */
class VideoCacheHelper(val context: Context) {

    // 磁盘的缓存媒体数据
    private val cacheFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Cache files sit under the app cache directory, which Android may clear when storage runs
        // low.
        val cache = s6.s_2(
            File(context.cacheDir, "video/cache"),
            s6.p_2(),
            f5.c_2(context)
        )
        s6.c_2.a_2().apply {
            d = r6.u_2(context)
            a = cache
        }
    }

    private val pendingTasks = LinkedList<Any>()

    private val executor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Dispatchers.IO.asExecutor()
    }

    /**
     * First use of the proxy factory also builds the cache factory, and with it the on-disk cache.
     */
    val proxyFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d6.e0_2.b(cacheFactory, i5.f_2())
    }
}
