/*
 * Holds a key and a value so that a two-string callback can be invoked with them later.
 */
package com.meta.box.data.interactor

class StringPairDispatchLambda(
    private val key: String,
    private val value: String
) : Function1<Function2<String, String, Unit>, Unit> {
    override fun invoke(callback: Function2<String, String, Unit>) {
        callback.invoke(key, value)
    }
}
