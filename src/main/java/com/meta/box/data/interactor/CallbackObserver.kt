/*
 * Adapts a LiveData Observer to a plain function: each delivered value is passed to callback,
 * whose parameter is a nullable T even though onChanged only ever hands it the emitted value.
 */
package com.meta.box.data.interactor

import androidx.lifecycle.Observer

/**
 * [androidx.lifecycle.Observer.onChanged] 类型的转换
 */
class CallbackObserver<T>(
    val kind: Int,
    val callback: (T?) -> Unit,
) : Observer<T> {

    /**
     * LiveData calls this on each change. kind picks a branch, but branches 0 through 28 and the
     * else branch all call callback with the same value. So for kind 5 or kind 100 the callback
     * receives exactly what the LiveData emitted.
     */
    override fun onChanged(value: T) {
        when (kind) {
            0 -> callback(value)
            1 -> {
                callback(value)
            }
            2 -> {
                callback(value)
            }
            3 -> {
                callback(value)
            }
            4 -> {
                callback(value)
            }
            5 -> {
                callback(value)
            }
            6 -> {
                callback(value)
            }
            7 -> {
                callback(value)
            }
            8 -> {
                callback(value)
            }
            9 -> {
                callback(value)
            }
            10 -> {
                callback(value)
            }
            11 -> {
                callback(value)
            }
            12 -> {
                callback(value)
            }
            13 -> {
                callback(value)
            }
            14 -> {
                callback(value)
            }
            15 -> {
                callback(value)
            }
            16 -> {
                callback(value)
            }
            17 -> {
                callback(value)
            }
            18 -> {
                callback(value)
            }
            19 -> {
                callback(value)
            }
            20 -> {
                callback(value)
            }
            21 -> {
                callback(value)
            }
            22 -> {
                callback(value)
            }
            23 -> {
                callback(value)
            }
            24 -> {
                callback(value)
            }
            25 -> {
                callback(value)
            }
            26 -> {
                callback(value)
            }
            27 -> {
                callback(value)
            }
            28 -> {
                callback(value)
            }
            else -> {
                // Any kind outside 0..28, including negative numbers, lands here and behaves the
                // same as the listed cases.
                callback(value)
            }
        }
    }

}
