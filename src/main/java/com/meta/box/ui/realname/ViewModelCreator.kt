/*
 * Builds the Koin view-model factory that createViewModelLazy uses to construct RealNameViewModel
 * from the given scope, with no qualifier and no parameters.
 */
package com.meta.box.ui.realname

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import realname.RealNameViewModel
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.scope.Scope

class ViewModelCreator(
    private val ownerProvider: Function0<Fragment>,
    private val koinScope: Scope,
) : Function0<ViewModelProvider.Factory> {

    override operator fun invoke(): ViewModelProvider.Factory {
        return KoinViewModelFactory(RealNameViewModel::class, koinScope, null, null)
    }
}
