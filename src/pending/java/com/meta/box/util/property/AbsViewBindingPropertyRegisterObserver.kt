package com.meta.box.util.property

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.viewbinding.property.AbsViewBindingProperty

// Clears the delegate's binding on the main thread once the observed lifecycle is destroyed
internal class AbsViewBindingPropertyRegisterObserver<in R, VB : ViewBinding>(
    private val delegate: AbsViewBindingProperty<R, VB>
) : DefaultLifecycleObserver {
    /**
     * Clearing is posted, not done here, so code still running in this destroy dispatch can use
     * the binding.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        delegate.mainHandler.value.post(ClearAbsBindingTask(delegate))
    }
}
