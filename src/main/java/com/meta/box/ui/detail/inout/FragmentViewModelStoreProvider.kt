/*
 * Returns the ViewModelStore of the fragment from the producer, which is called again on every
 * invoke.
 */
package com.meta.box.ui.detail.inout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FragmentViewModelStoreProvider(
    private val ownerProducer: () -> Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
