/*
 * Fragment variant of the binding delegate, whose cache resets when the fragment's view is
 * destroyed or replaced.
 */
package app.viewbinding.property

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class FragmentViewBindingProperty<V : ViewBinding>(fragment: Fragment,
                                                   binder: () -> V) :
  AbsViewBindingProperty<Fragment, V>(fragment, binder)
