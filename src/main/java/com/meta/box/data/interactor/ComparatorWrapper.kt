/*
 * Adapts a two-argument comparison function into a Comparator over nullable values.
 */
package com.meta.box.data.interactor

import java.util.Comparator

class ComparatorWrapper(
    private val compareFunction:(a:Any?,b:Any?)->Int,
) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return compareFunction.invoke(o1,o2)
    }

}
