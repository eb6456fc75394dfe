/*
 * Immutable launch settings whose defaults are an empty extension, empty maps, type 0, ads allowed
 * and no restart.
 */
package app.flow

data class LaunchOptions(
    val startupExtension: String? = "",
    val eventMap: Map<String, Any?> = emptyMap(),
    val launchParams: Map<String, Any?> = emptyMap(),
    val launchType: Int = 0,
    val allowShowAds: Boolean = true,
    val fromDev: Boolean = false,
    val roomIdFromCp: String? = null,
    val clickType: Int? = null,
    val isRestart: Boolean = false
) {

    companion object {
        /**
         * One shared all-defaults instance; copy() gives variants without changing it.
         */
        val DEFAULT: LaunchOptions = LaunchOptions()
    }

}
