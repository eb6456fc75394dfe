package com.meta.box.ui.fennovio

import android.content.ComponentCallbacks

class KoinLookupViewModel(
    private val callbacks: ComponentCallbacks
) : () -> AssistFennoVioViewModel {

    override fun invoke(): AssistFennoVioViewModel {
        // Nothing is cached here; each invocation runs a new lookup.
        return k0.b.V(callbacks).get<AssistFennoVioViewModel>()
    }
}
