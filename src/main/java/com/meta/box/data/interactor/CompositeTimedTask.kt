/*
 * Combines an array of ExoPlayer SequenceableLoaders into one loader that reports the earliest
 * position among the children that have not ended. It treats the whole group as loading if any
 * child is. The repository field can also hold a Context or an API service, set by a constructor
 * or by init. The loader methods cast it to that array and key casts it to Context, so any other
 * content throws ClassCastException.
 */
package com.meta.box.data.interactor

import android.content.Context
import app.data.api.MetaApiService

class CompositeTimedTask() : com.google.android.exoplayer2.source.SequenceableLoader {

    companion object {
        @JvmField
        var instance: CompositeTimedTask? = null

        @JvmStatic
        fun getInstance(): CompositeTimedTask {
            if (instance == null) {
                instance = CompositeTimedTask()
            }
            return instance!!
        }
    }

    // 依构造方式持有 Context、仓库或子任务数组
    var repository: Any? = null

    constructor(repository: Any?) : this() {
        this.repository = repository
    }

    constructor(metaRepository: MetaApiService) : this() {
        repository = metaRepository
    }

    fun init(context: Context) {
        // The class lock makes the null check and creation one step, so concurrent init calls
        // create g1.b.d once.
        synchronized(g1.b::class.java) {
            if (g1.b.d == null) {
                g1.b.d = g1.b()
            }
        }

        // Replaces whatever repository held with the application Context, which key relies on.
        repository = context.applicationContext
    }

    val key: String
        get() = t1.j_2.c(repository as Context, null)

    @Suppress("UNCHECKED_CAST")
    override fun getBufferedPositionUs(): Long {
        var value = Long.MAX_VALUE
        for (task in repository as Array<com.google.android.exoplayer2.source.SequenceableLoader>) {
            val result = task.bufferedPositionUs
            // Long.MIN_VALUE marks a child that has ended, so it takes no part in the minimum.
            if (result != Long.MIN_VALUE) {
                value = minOf(value, result)
            }
        }
        // If no child is still active, or the array is empty, the result is Long.MIN_VALUE. For
        // example, children at 5000, MIN_VALUE and 3000 give 3000.
        return if (value == Long.MAX_VALUE) Long.MIN_VALUE else value
    }

    @Suppress("UNCHECKED_CAST")
    override fun isLoading(): Boolean {
        return (repository as Array<com.google.android.exoplayer2.source.SequenceableLoader>).any { it.isLoading }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getNextLoadPositionUs(): Long {
        var value = Long.MAX_VALUE
        for (task in repository as Array<com.google.android.exoplayer2.source.SequenceableLoader>) {
            val result = task.nextLoadPositionUs
            if (result != Long.MIN_VALUE) {
                value = minOf(value, result)
            }
        }
        return if (value == Long.MAX_VALUE) Long.MIN_VALUE else value
    }

    @Suppress("UNCHECKED_CAST")
    override fun reevaluateBuffer(timestamp: Long) {
        (repository as Array<com.google.android.exoplayer2.source.SequenceableLoader>).forEach { it.reevaluateBuffer(timestamp) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun continueLoading(intervalMillis: Long): Boolean {
        var madeProgress = false
        var result: Boolean
        do {
            // Recomputes the group minimum on each pass, so a child that has just advanced is
            // compared against the new frontier.
            val lastUpdatedTimestamp = nextLoadPositionUs
            if (lastUpdatedTimestamp == Long.MIN_VALUE) {
                return madeProgress
            }
            result = false
            for (task in repository as Array<com.google.android.exoplayer2.source.SequenceableLoader>) {
                val taskTimestamp = task.nextLoadPositionUs
                // Only the children at the minimum, or still active at or before intervalMillis,
                // are pushed. With children at 1000 and 2000 and intervalMillis 1500, only the
                // first one loads.
                if (taskTimestamp == lastUpdatedTimestamp || taskTimestamp != Long.MIN_VALUE && taskTimestamp <= intervalMillis) {
                    result = result or task.continueLoading(intervalMillis)
                }
            }
            madeProgress = madeProgress or result
        } while (result)
        return madeProgress
    }
}
