/*
 * Builds a Koin ViewModel factory that creates AppraiseViewModel from the given Koin scope, after
 * casting the fragment from the producer to a ViewModelStoreOwner.
 */
package app.gamedetail

import androidx.lifecycle.ViewModelStoreOwner
import app.appraise.AppraiseViewModel
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.scope.Scope as KoinScope

class ViewModelLazyThree(
    private val ownerProducer: FragmentProducerThree,
    private val scope: KoinScope,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val owner = ownerProducer.invoke() as ViewModelStoreOwner
        // A new factory is built on every call and nothing is cached here.
        return KoinViewModelFactory(AppraiseViewModel::class, scope)
    }
}
