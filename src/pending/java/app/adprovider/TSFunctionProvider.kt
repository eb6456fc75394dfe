package app.adprovider

import com.meta.box.util.extension.ProviderEntry
import com.meta.ipc.provider.FunctionProvider

interface TSFunctionProvider : FunctionProvider {

    companion object TSFunctionEntry : ProviderEntry<TSFunctionProvider>("com.meta.box.function.ad.mw.provider.ts.ITSFunctionEntry")

    fun call(action: String, params: Map<String, Any>?)

    fun call(action: String) {
        call(action, null)
    }
}
