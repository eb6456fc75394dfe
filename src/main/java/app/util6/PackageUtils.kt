package app.util6

/**
 * Tells which vendor ROM the device runs (SimInfoHelper reads it).
 */
object PackageUtils {

    fun isMiui(): Boolean = SimInfoHelper.getRomType() == SimInfoHelper.RomType.MIUI
}
