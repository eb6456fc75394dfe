/*
 * Returns the wrapped fragment, unchanged, every time it is invoked.
 */
package app.gamedetail

import androidx.fragment.app.Fragment

class FragmentProducerThree(private val fragment: Fragment) : Function0<Any?> {
    override fun invoke(): Any = fragment
}
