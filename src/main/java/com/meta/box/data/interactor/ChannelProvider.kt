/*
 * Each invoke() returns a new MutableSharedFlow<Any> with no replay or buffer.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.flow.MutableSharedFlow

object ChannelProvider {
    operator fun invoke() = MutableSharedFlow<Any>()
}
