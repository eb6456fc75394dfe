/*
 * Lazily builds a fragment's view binding by reflectively calling a static method on the
 * fragment's root view, then caches it until the view changes. Each new view lifecycle gets a
 * FragmentViewBindingObserver that holds this delegate and, when that view is destroyed, posts
 * work to the shared main-thread handler.
 */
package com.meta.box.util.property

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import java.lang.reflect.Method
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FragmentViewBindingDelegate<T : ViewBinding>(
    private val inflateMethod: Method,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {
    init {
        // Every new view lifecycle gets an observer that drops the cached binding when the view is destroyed
        fragment.lifecycleScope.launch {
            fragment.viewLifecycleOwnerLiveData.observe(fragment) {
                it.lifecycle.addObserver(FragmentViewBindingObserver(this@FragmentViewBindingDelegate))
            }
        }
    }

    var binding: T? = null
    val handler = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A cached binding whose root is not the fragment's current view belongs to an earlier
        // view, so it is dropped and a new one is made.
        if (binding != null && binding?.root != thisRef.view) {
            binding = null
        }
        binding?.let {
            return it
        }

        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Every state except DESTROYED is at least INITIALIZED, so this throws only for a
        // destroyed view lifecycle.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException(
                "Cannot access view bindings. View lifecycle is ${lifecycle.currentState}!",
            )
        }

        // The receiver passed is null, so inflateMethod must be static and take the root View as
        // its only argument.
        @Suppress("UNCHECKED_CAST")
        return (inflateMethod.invoke(null, thisRef.requireView()) as T).also { this.binding = it }
    }
}
