/*
 * Builds an ExoPlayer progressive media source factory that reads video through a disk cache in
 * cacheDir/video/cache and fetches from upstream on a miss. The cache and its factories are
 * created lazily and once, when proxyFactory is first used.
 */
package com.meta.box.data.interactor

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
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
        // NoOpCacheEvictor never deletes entries, so the cache only grows. ExoPlayer lets only one
        // SimpleCache use a folder at a time, so keep one helper per process for this path.
        val cache = SimpleCache(
            File(context.cacheDir, "video/cache"),
            NoOpCacheEvictor(),
            StandaloneDatabaseProvider(context)
        )
        CacheDataSource.Factory().apply {
            // DefaultDataSource fetches the uncached data, and CacheDataSource writes it into the
            // cache as it reads.
            setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
            setCache(cache)
        }
    }

    private val pendingTasks = LinkedList<Any>()

    private val executor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Dispatchers.IO.asExecutor()
    }

    val proxyFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // DefaultExtractorsFactory picks the container extractor from the stream. The first use of
        // this factory also creates the SimpleCache.
        ProgressiveMediaSource.Factory(cacheFactory, DefaultExtractorsFactory())
    }
}
