/*
 * Read-only delegate that creates a view binding from the factory on first read and caches it.
 * When the host is a Fragment, each new view lifecycle is observed and the cache is cleared on the
 * main thread after that view is destroyed. getBinding also drops a cached binding whose root is
 * no longer the fragment's current view. Either way, a recreated view gets a fresh binding instead
 * of a stale one.
 */
package app.viewbinding.property

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import logging.Logger2
import kotlinx.coroutines.launch
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class AbsViewBindingProperty<T, V : ViewBinding>(
  protected val viewBinder: T, private val bindingFactory: () -> V
) : ReadOnlyProperty<T, V> {
  private var binding: V? = null
  override fun getValue(thisRef: T, property: KProperty<*>): V {
    return getBinding(property)
  }

  /**
   * Built only on first use, with no synchronization, so it is meant to be touched from the main
   * thread.
   */
  val mainHandler by lazy(mode = LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

  init {
    val viewBinder = viewBinder
    if (viewBinder is Fragment) {
      viewBinder.lifecycleScope.launch {
        viewBinder.viewLifecycleOwnerLiveData.observe(viewBinder) { viewLifecycleOwner ->
          register(viewLifecycleOwner)
        }
      }
    }
  }

  // Releases the binding on the main thread when the view lifecycle ends.
  private fun register(owner: LifecycleOwner) {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onDestroy(owner: LifecycleOwner) {
        mainHandler.post { binding = null }
      }
    })
  }

  fun getBinding(property: KProperty<*>): V {
    val targetBinding = binding
    if (targetBinding != null) {
      val viewBinder = viewBinder
      // The root is compared by identity, so a binding left over from an earlier fragment view is
      // discarded and rebuilt rather than returned.
      if (viewBinder is Fragment && targetBinding.root !== viewBinder.view) {
        Logger2.log("AbsViewBindingProperty clear target:%s, %s", viewBinder, binding)
        binding = null
      }
    }
    return binding ?: bindingFactory().also {
      binding = it
    }
  }
}
