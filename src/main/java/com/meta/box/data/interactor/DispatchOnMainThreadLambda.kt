/*
 * Wraps a recent UGC game entity as a function that passes it to whatever callback it receives.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.MetaRecentUgcGameEntity

class DispatchOnMainThreadLambda(
    private val entity: MetaRecentUgcGameEntity
) : Function1<((MetaRecentUgcGameEntity) -> Unit), Unit> {

    override fun invoke(callback: (MetaRecentUgcGameEntity) -> Unit) {
        callback(entity)
    }
}
