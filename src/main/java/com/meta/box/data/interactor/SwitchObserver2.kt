/*
 * An Observer that forwards each changed value to onChange; typeKey picks a branch, but every
 * branch, including else, makes the same call with the value unchanged.
 */
package com.meta.box.data.interactor

import androidx.lifecycle.Observer

class SwitchObserver2(
    private val typeKey: Int,
    private val onChange: (t: Any?) -> Unit
) : Observer<Any?> {
    /**
     * value may be null because the Observer is typed on Any?, and null is forwarded like any
     * other value.
     */
    override fun onChanged(value: Any?) {
        // Checked case by case, branches 0 through 28 and else each call onChange(value) once, so
        // any Int typeKey, negative or above 28 included, gives the same result; to give one type
        // its own handling, change only its branch, since the branches share no code.
        when (typeKey) {
            0 -> onChange(value)
            1 -> {
                onChange(value)
            }
            2 -> {
                onChange(value)
            }
            3 -> {
                onChange(value)
            }
            4 -> {
                onChange(value)
            }
            5 -> {
                onChange(value)
            }
            6 -> {
                onChange(value)
            }
            7 -> {
                onChange(value)
            }
            8 -> {
                onChange(value)
            }
            9 -> {
                onChange(value)
            }
            10 -> {
                onChange(value)
            }
            11 -> {
                onChange(value)
            }
            12 -> {
                onChange(value)
            }
            13 -> {
                onChange(value)
            }
            14 -> {
                onChange(value)
            }
            15 -> {
                onChange(value)
            }
            16 -> {
                onChange(value)
            }
            17 -> {
                onChange(value)
            }
            18 -> {
                onChange(value)
            }
            19 -> {
                onChange(value)
            }
            20 -> {
                onChange(value)
            }
            21 -> {
                onChange(value)
            }
            22 -> {
                onChange(value)
            }
            23 -> {
                onChange(value)
            }
            24 -> {
                onChange(value)
            }
            25 -> {
                onChange(value)
            }
            26 -> {
                onChange(value)
            }
            27 -> {
                onChange(value)
            }
            28 -> {
                onChange(value)
            }
            else -> {
                // This catches every typeKey outside 0 to 28.
                onChange(value)
            }
        }
    }
}
