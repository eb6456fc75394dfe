package com.meta.box.data.interactor

import android.content.Context
import app.data.api.MetaApiService

class CompositeTimedTask() : d6.i0_2 {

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

    /**
     * Swaps whatever repository held for the application context, which lives as long as the
     * process.
     */
    fun init(context: Context) {
        synchronized(g1.b::class.java) {
            if (g1.b.d == null) {
                g1.b.d = g1.b()
            }
        }

        repository = context.applicationContext
    }

    /**
     * Needs repository to be a Context, as set by init, or the cast throws.
     */
    val key: String
        get() = t1.j_2.c(repository as Context, null)

    /**
     * Smallest child value, with Long.MIN_VALUE meaning "none". Children 30, MIN_VALUE, 10 give
     * 10; an empty array or all MIN_VALUE gives MIN_VALUE.
     */
    @Suppress("UNCHECKED_CAST")
    override fun b(): Long {
        var value = Long.MAX_VALUE
        for (task in repository as Array<d6.i0_2>) {
            val result = task.b()
            if (result != Long.MIN_VALUE) {
                value = minOf(value, result)
            }
        }
        return if (value == Long.MAX_VALUE) Long.MIN_VALUE else value
    }

    @Suppress("UNCHECKED_CAST")
    override fun d(): Boolean {
        return (repository as Array<d6.i0_2>).any { it.d() }
    }

    @Suppress("UNCHECKED_CAST")
    override fun p(): Long {
        var value = Long.MAX_VALUE
        for (task in repository as Array<d6.i0_2>) {
            val result = task.p()
            if (result != Long.MIN_VALUE) {
                value = minOf(value, result)
            }
        }
        return if (value == Long.MAX_VALUE) Long.MIN_VALUE else value
    }

    @Suppress("UNCHECKED_CAST")
    override fun s(timestamp: Long) {
        (repository as Array<d6.i0_2>).forEach { it.s(timestamp) }
    }

    /**
     * Runs rounds until no child makes progress or every child reports MIN_VALUE; returns whether
     * any round made progress.
     */
    @Suppress("UNCHECKED_CAST")
    override fun k(intervalMillis: Long): Boolean {
        var madeProgress = false
        var result: Boolean
        do {
            val lastUpdatedTimestamp = b()
            if (lastUpdatedTimestamp == Long.MIN_VALUE) {
                return madeProgress
            }
            result = false
            for (task in repository as Array<d6.i0_2>) {
                val taskTimestamp = task.b()
                // A child runs if it holds the round's minimum, or if its value is at or below
                // intervalMillis and not MIN_VALUE.
                if (taskTimestamp == lastUpdatedTimestamp || taskTimestamp != Long.MIN_VALUE && taskTimestamp <= intervalMillis) {
                    result = result or task.k(intervalMillis)
                }
            }
            madeProgress = madeProgress or result
        } while (result)
        return madeProgress
    }
}
