/*
 * Flips whether the game's APK is checked, so two calls restore the original state.
 */
package belrebex

import com.meta.box.data.model.SpaceGameInfo

internal fun SpaceGameInfo.toggleApkChecked() {
    isApkChecked = !isApkChecked
}
