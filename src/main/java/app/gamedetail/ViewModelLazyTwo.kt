package app.gamedetail

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import garvobex.GarvoBexViewModel
import org.koin.core.scope.Scope as KoinScope

/**
 * Builds the GarvoBexViewModel factory from the fragment as owner and the given Koin scope.
 */
class ViewModelLazyTwo(
    private val ownerProducer: FragmentProducerTwo,
    private val scope: KoinScope,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val owner = ownerProducer.invoke() as ViewModelStoreOwner
        // The two middle arguments are passed as null.
        return KoinViewModelFactory(GarvoBexViewModel::class, scope)
    }
}
