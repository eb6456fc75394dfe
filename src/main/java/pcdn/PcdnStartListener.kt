/*
 * Starts every supplier registered in the interactor once the preload registry reports the library
 * named titan loaded, passing each the app context and the shared so directory path.
 */
package pcdn

import app.assetpack.PreloadRegistry
import timber.log.Timber

class PcdnStartListener(val pcdnInteractor: PcdnInteractor) : PreloadRegistry.Listener2 {
    override fun onLoaded(name: String) {
        // Loads of other names are ignored.
        if (name == "titan") {              //开始加载pcdn
            Timber.tag("PCDNInteractor")
            Timber.d("start titan so loaded do start")
            // titan so加载完成后，逐个启动已注册的PCDN服务
            pcdnInteractor.supplierMap.forEach { (_, value) ->
                val path = PreloadRegistry.SO_LIB_DIR.absolutePath
                value.openApp(pcdnInteractor.context, path)
            }
        }
    }
}
