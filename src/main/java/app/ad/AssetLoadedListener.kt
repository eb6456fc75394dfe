/*
 * Reacts to loaded asset packs by name, running the matching ad init check after the "gdt" or
 * "gromore" pack loads; other names are only logged.
 */
package app.ad

import app.assetpack.PreloadRegistry
import logging.Logger2

class AssetLoadedListener : PreloadRegistry.Listener2 {
    override fun onLoaded(name: String) {
        Logger2.instance.debug("anxintag onAssetLoaded name:%s", name)
        if("gdt" == name) {
            // Any Throwable from the check is logged, not rethrown, so it never escapes onLoaded.
            try {
                AssetPackAdHelper.checkTencentInitSucceed()
            } catch (thr: Throwable) {
                Logger2.instance.error(thr, "anxintag checkTencentInitSucceed error")
            }

        }else if("gromore" == name){
            try {
                AssetPackAdHelper.checkGromoreInitSucceed()
            } catch (thr: Throwable) {
                Logger2.instance.error(thr, "anxintag checkGromoreInitSucceed error")
            }
        }
    }
}
