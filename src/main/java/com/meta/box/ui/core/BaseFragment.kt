/*
 * Base fragment that inflates from a layout resource and exposes a ViewBinding found through a
 * cached bind method. In onCreate it attaches a page-exposure tracker for this fragment and
 * subscribes to a fragment-scoped StatusBarViewModel. When isDarkText changes, the activity's
 * light status bar mode is set or cleared. It then pushes an initial dark flag, chosen by the
 * fragment itself or by FragmentRegistry.
 */
package com.meta.box.ui.core

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.meta.box.ui.core.statusbar.StatusBarState
import com.meta.box.util.property.FragmentViewBindingDelegate
import logging.Logger2
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import app.ui.statusbar.FragmentRegistry
import statusbar.StatusBarDarkHost
import app.ui.statusbar.StatusBarViewModel
import app.util6.StatusBarUtils
import app.viewbinding.property.ViewBindingMethodCache

/**
 * 基础Fragment
 */
abstract class BaseFragment<VB : ViewBinding> constructor(
    @LayoutRes layoutRes: Int
) : Fragment(layoutRes), MavericksViewEx, PageExposureView {

    private val bindingProperty = FragmentViewBindingDelegate<VB>(
        ViewBindingMethodCache.getBindMethod(javaClass),
        this
    )

    val binding: VB by bindingProperty

    /**
     * viewLifecycleOwner throws IllegalStateException when the fragment has no view, so
     * subscriptions then fall back to the fragment's own lifecycle.
     */
    override val subscriptionLifecycleOwner: LifecycleOwner
        get() = try {
            viewLifecycleOwner
        } catch (e: IllegalStateException) {
            null
        } ?: this

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val exposedTrackers = PageExposureLifecycleTracker.exposedTrackers
        val pageName = getPageName()
        Logger2.tag("PageExposureTracker")
            .i("startReceiver pageName:%s, enable:%s", pageName, true)
        // The tracker attaches itself only if this fragment is not already tracked, so a second
        // onCreate on the same instance adds no second observer.
        PageExposureLifecycleTracker(pageName, this)

        val viewModel = statusBarViewModel
        viewModel.onEach(StatusBarState::isDarkText) { isDarkText ->
            activity?.let {
                if (isDarkText) {
                    StatusBarUtils.setLightStatusBar(it)
                } else {
                    StatusBarUtils.clearLightStatusBar(it)
                }
            }
        }
        // A StatusBarDarkHost decides for itself; any other fragment is dark unless its class is
        // listed in FragmentRegistry.fragmentClasses.
        val isDark = if (this is StatusBarDarkHost) {
            isStatusBarDark()
        } else {
            FragmentRegistry.fragmentClasses.contains(this::class).not()
        }
        viewModel.update(isDark)

    }

    /**
     * Scoped to this fragment, so each fragment has its own status bar state.
     */
    protected val statusBarViewModel: StatusBarViewModel by fragmentViewModel()
}
