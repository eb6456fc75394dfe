package com.meta.box.ui.fennovio

import android.content.ComponentCallbacks
import com.meta.box.data.interactor.PayInteractor

class KoinLookupPayInteractor(
    private val callbacks: ComponentCallbacks
) : () -> PayInteractor {

    override fun invoke(): PayInteractor {
        // Nothing is cached here; each invocation runs a new lookup.
        return k0.b.V(callbacks).get<PayInteractor>()
    }
}
