package app.lifecycle5

import com.meta.box.function.metaverse.FriendInteractor
import com.meta.verse.lib.MetaVerseCore

class UeCallTask(private val callback: FriendInteractor) : () -> Unit {
  override fun invoke() {
    MetaVerseCore.proxy().onUECall(CallbackFactory.createHostInteractionCall(callback))
  }
}
