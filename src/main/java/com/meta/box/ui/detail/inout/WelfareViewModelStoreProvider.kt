package com.meta.box.ui.detail.inout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the store of whichever fragment the producer returns at call time.
 */
internal class WelfareViewModelStoreProvider(
    private val ownerProducer: () -> Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
