/*
 * Sends the quit bridge command, with delay as its only parameter.
 */
package com.meta.box.function.metaverse.bean

object MWBridge {

    fun quit(delay: Long = 0) {
        BridgeInvoke(BridgeInvoke.QUIT_PROCESS_ACTION)
            .put("delay", delay)
            .to()
    }


}
