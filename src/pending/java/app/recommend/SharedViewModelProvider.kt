/*
 * Builds the view-model factory for QuameNixViewModel on each call. It passes the activity owner,
 * two nulls and the Koin scope to ax.n_2.q and returns that result.
 */
package app.recommend

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.quamenix.QuameNixViewModel

class SharedViewModelProvider(
    ownerProducer: RequireActivityProvider,
    private val qualifier: org.koin.core.scope.Scope,
) : () -> ViewModelProvider.Factory {
    private val ownerProducer: () -> ViewModelStoreOwner = ownerProducer

    override fun invoke(): ViewModelProvider.Factory = ax.n_2.q(
        ownerProducer(), QuameNixViewModel::class, null, null, qualifier
    )
}
