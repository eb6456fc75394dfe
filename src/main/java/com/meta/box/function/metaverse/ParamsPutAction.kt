/*
 * Copies its stored map into whichever Params object it is invoked with.
 */
package com.meta.box.function.metaverse

import com.meta.pandora.data.entity.Params

class ParamsPutAction(private val params: LinkedHashMap<String, Any?>) : (Params) -> Unit {
    override fun invoke(send: Params) {
        send.put(params)
    }

}
