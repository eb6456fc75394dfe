/*
 * Handles each IM update: refreshes the interactor first, then hands the update and callback to
 * handleUpdate.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.im.ImUpdate

class ImUpdateHandler2(
    private val interactor: ImInteractor,
    private val callback: (ImUpdate) -> Unit
) : Function1<ImUpdate, Unit> {

    override fun invoke(u: ImUpdate) {
        interactor.refresh()
        interactor.handleUpdate(u, callback)
    }
}
