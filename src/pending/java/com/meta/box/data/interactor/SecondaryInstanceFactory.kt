/*
 * Singleton factory that returns a new BridgeAuthHolder on each call.
 */
package com.meta.box.data.interactor

object SecondaryInstanceFactory : Function0<BridgeAuthHolder> {

    override fun invoke(): BridgeAuthHolder = BridgeAuthHolder()

}
