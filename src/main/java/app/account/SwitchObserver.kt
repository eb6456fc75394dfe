/*
 * Passes every value it receives straight to its callback. Each listed kind from 0 to 28, and the
 * else branch, makes the same call, so kind never changes what happens. The callback's return
 * value is discarded.
 */
package app.account

import androidx.lifecycle.Observer

/**
 * 多个页面共用的观察者：[kind] 区分所属页面，收到的数据直接转发给 [callback]。
 */
class SwitchObserver(
    private val kind: Int,
    private val callback: (Any?) -> Any?
) : Observer<Any?> {
    /**
     * Null values are forwarded unchanged, so the callback must accept null because the observed
     * type is Any?.
     */
    override fun onChanged(o: Any?) {
        // Any other integer, including negative values and values above 28, falls to else and
        // behaves exactly like the listed kinds.
        when (kind) {
            0 -> {
                callback(o)
            }
            1 -> {
                callback(o)
            }
            2 -> {
                callback(o)
            }
            3 -> {
                callback(o)
            }
            4 -> {
                callback(o)
            }
            5 -> {
                callback(o)
            }
            6 -> {
                callback(o)
            }
            7 -> {
                callback(o)
            }
            8 -> {
                callback(o)
            }
            9 -> {
                callback(o)
            }
            10 -> {
                callback(o)
            }
            11 -> {
                callback(o)
            }
            12 -> {
                callback(o)
            }
            13 -> {
                callback(o)
            }
            14 -> {
                callback(o)
            }
            15 -> {
                callback(o)
            }
            16 -> {
                callback(o)
            }
            17 -> {
                callback(o)
            }
            18 -> {
                callback(o)
            }
            19 -> {
                callback(o)
            }
            20 -> {
                callback(o)
            }
            21 -> {
                callback(o)
            }
            22 -> {
                callback(o)
            }
            23 -> {
                callback(o)
            }
            24 -> {
                callback(o)
            }
            25 -> {
                callback(o)
            }
            26 -> {
                callback(o)
            }
            27 -> {
                callback(o)
            }
            28 -> {
                callback(o)
            }
            else -> {
                callback(o)
            }
        }
    }
}
