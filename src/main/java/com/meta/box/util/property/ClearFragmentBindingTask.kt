package com.meta.box.util.property

import androidx.viewbinding.ViewBinding

// Drops the delegate's cached binding; posted by FragmentViewBindingObserver when the view is destroyed
internal class ClearFragmentBindingTask<T : ViewBinding>(
    private val delegate: FragmentViewBindingDelegate<T>
) : Runnable {
    override fun run() {
        delegate.binding = null
    }
}
