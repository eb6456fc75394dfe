/*
 * Registers the given client binder with the remote invoker through the setClient action.
 */
package com.meta.box.ui.fennovio

import android.os.Bundle
import com.meta.box.assist.library.callback.IInvoker

class SetClientInvokeCallback(
    private val client: IInvoker.Stub?,
) : (IInvoker) -> Unit {

    override fun invoke(invoker: IInvoker) {
        val message = "client isNull:${client == null}"
        // A null client sends a null bundle, and the message records which case occurred.
        val bundle = if (client == null) {
            null
        } else {
            Bundle().apply {
                putBinder("metaapp_assist_binder_key", client.asBinder())
            }
        }
        invoker.invoke("setClient", 0, message, bundle)
    }
}
