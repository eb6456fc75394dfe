/*
 * Supplies a new PlayerBuildingAdapter, typed as Any, each time it is invoked.
 */
package app.mgs.dialog

import app.mgs.ui.PlayerBuildingAdapter

object BuildingAdapterFactory : Function0<Any> {
    override fun invoke(): Any {
        return PlayerBuildingAdapter()
    }
}
