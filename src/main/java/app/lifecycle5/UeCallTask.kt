/*
 * When invoked, it wraps callback through CallbackFactory and passes the result to
 * MetaVerseCore.proxy().onUECall.
 */
package app.lifecycle5

import com.meta.verse.lib.MetaVerseCore

class UeCallTask(private val callback: (String) -> Unit) : () -> Unit {
  override fun invoke() {
    MetaVerseCore.proxy().onUECall(CallbackFactory.createHostInteractionCall(callback))
  }
}
