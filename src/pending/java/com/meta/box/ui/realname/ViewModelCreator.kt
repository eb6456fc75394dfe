package com.meta.box.ui.realname

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import realname.RealNameViewModel
import scope.DependencyScope
import viewmodel.ViewModelFactoryUtils

/**
 * Builds the RealNameViewModel factory from the owner fragment and Koin scope, with no qualifier
 * or parameters. It is invoked only on first ViewModel access.
 */
class ViewModelCreator(
    private val ownerProvider: Function0<Fragment>,
    private val koinScope: DependencyScope,
) : Function0<ViewModelProvider.Factory> {

    override operator fun invoke(): ViewModelProvider.Factory {
        return ViewModelFactoryUtils.createViewModelFactory(
            ownerProvider(),
            RealNameViewModel::class,
            null, null,
            koinScope
        )
    }
}
