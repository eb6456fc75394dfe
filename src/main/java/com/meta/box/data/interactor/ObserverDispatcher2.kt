/*
 * Adapts a plain lambda to a LiveData Observer: each changed value is handed to the stored action,
 * with an integer action type chosen at construction.
 */
package com.meta.box.data.interactor

import androidx.lifecycle.Observer

class ObserverDispatcher2<T>(
    private val _actionType: Int,
    private val _action: (T) -> Unit
) : Observer<T> {
    override fun onChanged(it: T) {
        // Every action type, including any value outside 0 to 28, takes the same path: the value
        // is passed to _action unchanged.
        when (_actionType) {
            0 -> _action(it)
            1 -> _action(it)
            2 -> _action(it)
            3 -> _action(it)
            4 -> _action(it)
            5 -> _action(it)
            6 -> _action(it)
            7 -> _action(it)
            8 -> _action(it)
            9 -> _action(it)
            10 -> _action(it)
            11 -> _action(it)
            12 -> _action(it)
            13 -> _action(it)
            14 -> _action(it)
            15 -> _action(it)
            16 -> _action(it)
            17 -> _action(it)
            18 -> _action(it)
            19 -> _action(it)
            20 -> _action(it)
            21 -> _action(it)
            22 -> _action(it)
            23 -> _action(it)
            24 -> _action(it)
            25 -> _action(it)
            26 -> _action(it)
            27 -> _action(it)
            28 -> _action(it)
            else -> _action(it)
        }
    }
}
