/*
 * Base fragment that owns one lazily created Epoxy controller and ties it to the fragment
 * lifecycle. onCreate restores the controller's saved state, onViewCreated attaches it to the
 * subclass's recycler view, and onSaveInstanceState writes its state back.
 */
package com.meta.box.ui.core

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.meta.box.ui.core.views.MetaEpoxyController

abstract class BaseEpoxyFragment<VB : ViewBinding>(@LayoutRes layoutRes: Int) : BaseFragment<VB>(layoutRes) {

    val controller = lazy { createController() }

    abstract fun getRecyclerView(): EpoxyRecyclerView

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getRecyclerView().setController(controller.value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onViewCreated, so the controller is created here and gets its restored
        // state before it is attached; on first creation savedInstanceState is null.
        controller.value.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Final so that no subclass can skip saving the controller; the controller lives on the
     * fragment, so it survives when the view is recreated.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        controller.value.onSaveInstanceState(outState)
    }

    abstract fun createController(): MetaEpoxyController

    override fun invalidate() = Unit
}
