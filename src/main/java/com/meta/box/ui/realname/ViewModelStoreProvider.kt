/*
 * Returns the owner fragment's own ViewModelStore, so RealNameViewModel is scoped to this dialog,
 * not its activity.
 */
package com.meta.box.ui.realname

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val ownerProvider: Function0<Fragment>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProvider.invoke().viewModelStore
    }
}
