/*
 * Fetches AssistFennoVioViewModel from the given component's Koin container each time it is
 * invoked.
 */
package com.meta.box.ui.fennovio

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin

class KoinLookupViewModel(
    private val callbacks: ComponentCallbacks
) : () -> AssistFennoVioViewModel {

    override fun invoke(): AssistFennoVioViewModel {
        return callbacks.getKoin().get<AssistFennoVioViewModel>()
    }
}
