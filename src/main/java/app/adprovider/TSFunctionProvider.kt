/*
 * Declares a function provider reached through the ENTRY runnable and invoked by action name with
 * optional parameters.
 */
package app.adprovider

import com.meta.box.util.extension.ExecRunnable
import com.meta.ipc.provider.FunctionProvider

interface TSFunctionProvider : FunctionProvider {

    companion object ENTRY : ExecRunnable<TSFunctionProvider>("com.meta.box.function.ad.mw.provider.ts.ITSFunctionEntry")

    fun call(action: String, params: Map<String, Any>?)

    fun call(action: String) {
        call(action, null)
    }
}
