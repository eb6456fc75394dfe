/*
 * Each call returns the result of ax.d_2.b(0, null, 7), typed as Any.
 */
package com.meta.box.data.interactor

object ChannelFactory : () -> Any {
    override fun invoke(): Any {
        return ax.d_2.b(0, null, 7)
    }
}
