/*
 * Returns a ViewModelProvider.Factory from n_2.q, given the owner fragment, the
 * AppraiseDetailViewModel class and the Koin scope; the owner producer runs again on each call.
 */
package com.meta.box.ui.detail.inout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.appraise2.AppraiseDetailViewModel
import app.core.n_2
import org.koin.core.scope.Scope

internal class WelfareViewModelResolver(
    private val owner: () -> Fragment,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    @Suppress("ObjectLiteralToLambda")
    override fun invoke(): ViewModelProvider.Factory {
        return n_2.q(owner(), AppraiseDetailViewModel::class, null, null, scope)
    }
}
