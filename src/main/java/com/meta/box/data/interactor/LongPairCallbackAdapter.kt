/*
 * Adapts an untyped two-argument callback to a Long-pair callback; any argument that is not a
 * Number makes the cast throw.
 */
package com.meta.box.data.interactor

class LongPairCallbackAdapter(private val callback: (Long, Long) -> Unit) :
    (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        callback.invoke((p1 as Number).toLong(), (p2 as Number).toLong())
    }
}
