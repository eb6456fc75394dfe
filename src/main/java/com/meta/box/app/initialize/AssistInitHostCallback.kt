/*
 * Forwards each method name and optional bundle received over the IHostServer binder unchanged to
 * AssistInit's callback.
 */
package com.meta.box.app.initialize

import android.os.Bundle
import com.meta.box.assist.library.service.IHostServer

class AssistInitHostCallback(private val assistInit: AssistInit) : IHostServer.Stub() {

    override fun on(method: String, bundle: Bundle?) {
        assistInit.callback.invoke(method, bundle)
    }
}
