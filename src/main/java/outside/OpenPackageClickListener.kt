/*
 * Builds a click handler that launches the entity's package by name, then hides the
 * INSTALLING_SUCCESS float view.
 */
package outside

import android.view.View
import com.meta.box.data.model.game.MetaAppInfoEntity
import floatwindow2.FloatViewRegistry
import app.util6.AppLaunchUtil

fun OpenPackageClickListener(entity: MetaAppInfoEntity): (View) -> Unit = {
    AppLaunchUtil.launchApp(OutsideFloatingManager.context, entity.packageName)
    FloatViewRegistry.updateVisibility("INSTALLING_SUCCESS", false, false)
}
