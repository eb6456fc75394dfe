/*
 * Wraps a GetConversationTopStateCallback as a Kotlin (Boolean) -> Unit function and passes each
 * value on to it unchanged.
 */
package com.meta.box.data.interactor

import app.chat.settings.GetConversationTopStateCallback

class BooleanCallbackAdapter(val callback: GetConversationTopStateCallback): (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
        callback.invoke(p0)
    }
}
