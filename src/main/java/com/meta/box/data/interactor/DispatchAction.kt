/*
 * Passes the stored message to whichever string callback it is invoked with.
 */
package com.meta.box.data.interactor

class DispatchAction(
    private val message:String,
) : Function1<Function1<String,Unit>,Unit> {

    override fun invoke(block:Function1<String,Unit>) {
        return block.invoke(message)
    }

}
