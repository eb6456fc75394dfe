/*
 * Fold step over coroutine context elements: the result stays true once any element is a y_2.
 */
package vw

import kotlin.coroutines.CoroutineContext

object a0_2 : Function2<Boolean, CoroutineContext.Element, Boolean> {
    override fun invoke(accumulator: Boolean, element: CoroutineContext.Element): Boolean {
        return accumulator || element is y_2
    }
}
