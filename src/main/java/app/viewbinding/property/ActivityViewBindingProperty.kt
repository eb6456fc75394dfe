/*
 * Caches an activity's binding through the shared delegate, without the fragment-only
 * view-lifecycle clearing.
 */
package app.viewbinding.property

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

class ActivityViewBindingProperty<V : ViewBinding>(activity: ComponentActivity,
                                                   binder: () -> V) :
  AbsViewBindingProperty<ComponentActivity, V>(activity, binder)
