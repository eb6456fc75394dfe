/*
 * Wraps one game entity as a function that hands that entity to whatever callback it receives.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity

class EntityDispatchLambda(
    private val entity: MetaAppInfoEntity
) : Function1<Function1<MetaAppInfoEntity, Unit>, Unit> {
    override fun invoke(initFn: Function1<MetaAppInfoEntity, Unit>) {
        initFn(this.entity)
    }
}
