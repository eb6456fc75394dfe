/*
 * Returns the ViewModelStore of the activity from the producer, which is called again on every
 * invoke.
 */
package com.meta.box.ui.detail.inout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val ownerProducer: () -> FragmentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
