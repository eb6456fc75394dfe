package rom

import app.util6.SimInfoHelper

/** The vendor ROM (from [SimInfoHelper.getRomType]) and the system property holding its version. */
object RomUtils {

    class RomInfo(val name: String, val versionProperty: String) {
        override fun toString(): String = name
    }

    fun getRomInfo(): RomInfo = when (SimInfoHelper.getRomType()) {
        SimInfoHelper.RomType.MIUI -> RomInfo("MIUI", "ro.miui.ui.version.name")
        SimInfoHelper.RomType.EMUI -> RomInfo("EMUI", "ro.build.version.emui")
        SimInfoHelper.RomType.Flyme -> RomInfo("Flyme", "ro.build.display.id")
        SimInfoHelper.RomType.Other -> RomInfo("Other", "ro.build.display.id")
    }
}
