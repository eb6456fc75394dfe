/*
 * A page with no view setup and no first-load work; its binding inflates the root layout through a
 * view-binding property delegate, and getBinding3 returns that same binding.
 */
package app.home

import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import app.viewbinding.RootBinding as FragmentEmptyBinding

class EmptyFragment : BaseFragment() {

    override val binding by FragmentViewBindingProperty(this) { FragmentEmptyBinding.inflate(layoutInflater) }

    override fun initView() {

    }

    override fun loadFirstData() {

    }

    override fun getPageName() = "Empty"

    fun getBinding3() = binding
}
