package app.util6

import android.os.Build

/**
 * Tells which vendor ROM the device runs, read from the system properties each vendor sets.
 */
object PackageUtils {

    enum class RomType {
        MIUI,
        EMUI,
        Flyme,
        Other
    }

    private val type: RomType by lazy {
        when {
            !getSystemProperty("ro.miui.ui.version.name").isNullOrEmpty() -> RomType.MIUI
            !getSystemProperty("ro.build.version.emui").isNullOrEmpty() -> RomType.EMUI
            Build.DISPLAY.orEmpty().contains("flyme", ignoreCase = true) -> RomType.Flyme
            else -> RomType.Other
        }
    }

    fun romType(): RomType = type

    fun isMiui(): Boolean = type == RomType.MIUI

    /** Reads android.os.SystemProperties by reflection; null when it cannot be read. */
    private fun getSystemProperty(key: String): String? {
        return runCatching {
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, key) as? String
        }.getOrNull()
    }
}
