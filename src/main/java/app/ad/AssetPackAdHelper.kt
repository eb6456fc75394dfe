package app.ad

import adregistry.AdRegistry

/**
 * Ad SDKs whose plugin asset pack was not there yet when their init was called (set by
 * SdkInitCallback.onCallInitBefore); once the pack has loaded (AssetLoadedListener) their init is
 * run again.
 */
object AssetPackAdHelper {

    @JvmField
    @Volatile
    var gdtInitRequired = false

    @JvmField
    @Volatile
    var gromoreInitRequired = false

    fun checkTencentInitSucceed() {
        if (!gdtInitRequired) return
        gdtInitRequired = false
        AdRegistry.getInstance().initProvider("tencent", null)
    }

    fun checkGromoreInitSucceed() {
        if (!gromoreInitRequired) return
        gromoreInitRequired = false
        AdRegistry.getInstance().initProvider("GroMore", null)
    }
}
