package app.home

import app.ui.base.BaseFragment
import app.viewbinding.property.viewBinding
import com.meta.box.databinding.FragmentEmptyBinding

/**
 * This has no view setup or data load. It only inflates FragmentEmptyBinding and reports the page
 * name "Empty".
 */
class EmptyFragment : BaseFragment() {

    private val binding by viewBinding(FragmentEmptyBinding::inflate)

    override fun initView() {

    }

    override fun loadFirstData() {

    }

    override fun getPageName() = "Empty"

    override fun getBinding3() = binding
}
