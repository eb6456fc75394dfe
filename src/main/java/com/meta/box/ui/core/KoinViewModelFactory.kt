/*
 * Mavericks view model factory that lets subclasses write create and initialState as extensions on
 * ComponentCallbacks. The receiver is the fragment for a FragmentViewModelContext and the activity
 * otherwise, which gives them access to Koin scopes. Both default to null, which leaves creation
 * to Mavericks' default handling.
 */
package com.meta.box.ui.core

import android.content.ComponentCallbacks
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.MavericksViewModel

abstract class KoinViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState> : MavericksViewModelFactory<VM, S> {


    open fun ComponentCallbacks.create(
        viewModelContext: ViewModelContext,
        state: S
    ): VM? = null

    open fun ComponentCallbacks.initialState(
        viewModelContext: ViewModelContext
    ):S? = null

    /**
     * Final, so subclasses override only the extension versions; both overrides pick their
     * receiver the same way.
     */
    final override fun create(viewModelContext: ViewModelContext, state: S): VM? {
        return (viewModelContext.run { if(this is FragmentViewModelContext) this.fragment else this.activity } as ComponentCallbacks).create(viewModelContext, state)
    }

    final override fun initialState(viewModelContext: ViewModelContext): S? {
        return (viewModelContext.run { if(this is FragmentViewModelContext) this.fragment else this.activity } as ComponentCallbacks).initialState(viewModelContext)
    }
}
