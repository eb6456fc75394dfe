/*
 * Lifecycle observer whose every callback only forwards to the DefaultLifecycleObserver default,
 * so registering it adds no behaviour.
 */
package com.airbnb.mvrx.navigation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Holds no state, so one instance can observe several lifecycles.
 */
class NavigationLifecycleObserver : DefaultLifecycleObserver {

  override fun onCreate(owner: LifecycleOwner) {
      super.onCreate(owner)
  }

  override fun onDestroy(owner: LifecycleOwner) {
      super.onDestroy(owner)
  }

  override fun onPause(owner: LifecycleOwner) {
      super.onPause(owner)
  }

  override fun onResume(owner: LifecycleOwner) {
      super.onResume(owner)
  }

  override fun onStart(owner: LifecycleOwner) {
      super.onStart(owner)
  }

  override fun onStop(owner: LifecycleOwner) {
      super.onStop(owner)
  }
}
