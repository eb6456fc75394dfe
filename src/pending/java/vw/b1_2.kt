/*
 * Casts a context element to c1_2, or returns null for any other type.
 */
package vw

import kotlin.coroutines.CoroutineContext

object b1_2 : Function1<CoroutineContext.Element, c1_2?> {
    override fun invoke(element: CoroutineContext.Element): c1_2? {
        return if (element is c1_2) element else null
    }
}
