/*
 * A fragment with a blank page name whose initView and loadFirstData do nothing, so it only shows
 * its inflated layout.
 */
package com.meta.box.ui.editor.photo

import app.ui.base.BaseFragment
import com.meta.box.R
import app.viewbinding.RootBinding as FragmentCustomBinding
import app.viewbinding.property.FragmentViewBindingProperty

class CustomEmptyFragment : BaseFragment() {

  override val binding by FragmentViewBindingProperty(this) {
    FragmentCustomBinding.bind(layoutInflater.inflate(R.layout.fragment_custom, null, false))
  }

  override fun getPageName(): String {
    return ""
  }

  override fun initView() {
  
  }

  override fun loadFirstData() {
    
  }
}
