/*
 * Flips whether the game's data is checked, so two calls restore the original state.
 */
package belrebex

import com.meta.box.data.model.SpaceGameInfo

internal fun SpaceGameInfo.toggleDataChecked() {
    isDataChecked = !isDataChecked
}
