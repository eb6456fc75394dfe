/*
 * Looks up TTaiInteractor in the owner's Koin scope when invoked. The fragment's synchronized lazy
 * makes that a single lookup.
 */
package com.meta.box.ui.realname

import android.content.ComponentCallbacks
import com.meta.box.data.interactor.TTaiInteractor
import org.koin.android.ext.android.getKoinScope

class InteractorProvider(
    private val owner: ComponentCallbacks,
) : Function0<TTaiInteractor> {
    override fun invoke(): TTaiInteractor {
        return owner.getKoinScope().get<TTaiInteractor>()
    }
}
