/*
 * Resolves the view-model store of the activity returned by the provider on each call.
 */
package app.recommend

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(ownerProducer: RequireActivityProvider) : () -> ViewModelStore {
    private val ownerProducer: () -> ViewModelStoreOwner = ownerProducer

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
