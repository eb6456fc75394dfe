/*
 * Adapts a (Any?) -> Unit lambda to a lifecycle Observer, passing each value straight through.
 */
package app.mygame

import androidx.lifecycle.Observer

/**
 * 通用 Observer：无论 kind 为何值，都把变化的值转交给 delegate。
 */
class TabObserverDispatcher(
    private val kind: Int,
    private val delegate: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) = delegate(value)
}
