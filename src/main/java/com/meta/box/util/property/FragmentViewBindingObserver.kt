package com.meta.box.util.property

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

// Clears the delegate's binding on the main thread once the view lifecycle is destroyed
internal class FragmentViewBindingObserver<T : ViewBinding>(
    private val delegate: FragmentViewBindingDelegate<T>
) : DefaultLifecycleObserver {
    /**
     * Posting defers the clear until after this dispatch, so onDestroyView code can still read the
     * binding.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        delegate.handler.value.post(ClearFragmentBindingTask(delegate))
    }
}
