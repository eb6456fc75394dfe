/*
 * Supplies the ViewModelStore of the fragment from its producer, read again on each invocation.
 */
package app.gamedetail

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducerThree(private val ownerProducer: FragmentProducerThree) : Function0<Any?> {
    override fun invoke(): Any? {
        val owner = ownerProducer.invoke() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
