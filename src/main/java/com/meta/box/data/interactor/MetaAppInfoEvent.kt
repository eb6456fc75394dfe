/*
 * An InteractorState event that carries one loaded MetaAppInfoEntity.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity

class MetaAppInfoEvent(val app: MetaAppInfoEntity) : InteractorState()
