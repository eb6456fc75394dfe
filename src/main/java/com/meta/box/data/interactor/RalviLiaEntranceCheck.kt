/*
 * Entrance check that returns true only when the toggle is on, the loader supports it and repair
 * is disabled.
 */
package com.meta.box.data.interactor

import com.meta.box.function.pandora.PandoraToggle
import app.lifecycle5.MetaVerseLoader
import app.repair.RepairCenter

object RalviLiaEntranceCheck : Function0<Boolean> {
    override fun invoke(): Boolean {
        return PandoraToggle.showRalviLiaEntrance && MetaVerseLoader.isSupport() && !RepairCenter.isRepairEnabled()
    }

}
