/*
 * Immutable data holder wrapping a single game info entity.
 */
package app.event

import com.meta.box.data.model.game.MetaAppInfoEntity

data class BobtailInterGameInfoEvent(val gameInfo: MetaAppInfoEntity)
