/*
 * Returns a ViewModelProvider.Factory from n_2.q, given the owner activity, the MainViewModel
 * class and the Koin scope; the owner producer runs again on each call.
 */
package com.meta.box.ui.detail.inout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.core.n_2
import app.editor.MainViewModel
import org.koin.core.scope.Scope

internal class SubscribeViewModelResolver(
    private val owner: () -> FragmentActivity,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    @Suppress("ObjectLiteralToLambda")
    override fun invoke(): ViewModelProvider.Factory {
        return n_2.q(owner(), MainViewModel::class, null, null, scope)
    }
}
