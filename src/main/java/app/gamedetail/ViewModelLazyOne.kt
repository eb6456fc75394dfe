package app.gamedetail

import androidx.lifecycle.ViewModelStoreOwner
import app.core.MetaMessageUtils
import scope.KoinScope
import com.meta.box.function.metaverse.MetaVerseViewModel

/**
 * Builds the MetaVerseViewModel factory from the fragment as owner and the given Koin scope.
 */
class ViewModelLazyOne(
    private val ownerProducer: FragmentProducerOne,
    private val scope: KoinScope,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val owner = ownerProducer.invoke() as ViewModelStoreOwner
        // The two middle arguments are passed as null.
        return MetaMessageUtils.createViewModelFactory(owner, MetaVerseViewModel::class, null, null, scope)
    }
}
