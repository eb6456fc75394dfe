/*
 * Builds a Koin ViewModel factory that creates MetaVerseViewModel from the given Koin scope, after
 * casting the fragment from the producer to a ViewModelStoreOwner.
 */
package app.gamedetail

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.scope.Scope as KoinScope
import com.meta.box.function.metaverse.MetaVerseViewModel

class ViewModelLazyOne(
    private val ownerProducer: FragmentProducerOne,
    private val scope: KoinScope,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val owner = ownerProducer.invoke() as ViewModelStoreOwner
        // A new factory is built on every call and nothing is cached here.
        return KoinViewModelFactory(MetaVerseViewModel::class, scope)
    }
}
