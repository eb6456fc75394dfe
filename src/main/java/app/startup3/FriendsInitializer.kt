/*
 * Sets up the friend feature once per process, then wires observers for the current process. The
 * first call is guarded by FriendBiz.initialized. It installs the user-id getter and the
 * repository, registers a parser and a listener for three command keys, starts two cache refreshes
 * on IO, and sets FriendBiz.enabled. Every call records the process tag. In the host process it
 * also marks friends ready and attaches forever-observers to the friend, follow and unread
 * LiveData. The holder is always registered on CpEventBus, and a main-scope coroutine runs
 * CpEventBusCoroutine while friends are not ready.
 */
package app.startup3

import app.elvotec.CpEventBus
import app.di.InteractorHolder
import app.friend.refreshFollowListFromCache
import app.friend.FriendBiz
import app.friend.refreshFriendListFromCache
import app.friend.handleFriendAskCmdRef
import app.friend.handleFriendAskMessage
import app.friend.handleFriendRelationRef
import app.friend.handleFriendRelationUpdate
import app.friend.handleFriendStatusRef
import app.friend.handleFriendStatusUpdate
import app.startup.StartupProject
import command.CommandMessageRegistry
import com.google.gson.reflect.TypeToken
import com.meta.box.app.initialize.ProcessTag
import com.meta.box.biz.friend.internal.data.FriendRepository
import com.meta.box.biz.friend.internal.model.cmd.FriendAskMessage
import com.meta.box.biz.friend.internal.model.cmd.FriendRelationInfo
import com.meta.box.biz.friend.internal.model.cmd.FriendRelationUpdateMessage
import com.meta.box.biz.friend.internal.model.cmd.FriendStatefulInfo
import com.meta.box.biz.friend.internal.model.cmd.FriendStatusUpdateMessage
import com.meta.box.data.model.editor.family.UnreadAskCount
import com.meta.box.biz.friend.model.CompatibleLevel
import com.meta.box.data.interactor.CpEventBusCoroutine
import com.meta.box.data.interactor.FollowListUpdateObserver
import com.meta.box.data.interactor.CurrentUserIdFunction
import com.meta.box.data.interactor.FriendListCallback
import friend.FriendApi
import friend.FriendStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

class FriendsInitializer(private val hostContext:StartupProject) : () -> Unit {
    override fun invoke() {
        val interactor = InteractorHolder.interactor
        val processType = hostContext.processType
        Timber.i("lanfeng init friends start")
        // Reading value resolves the holder, and both the user-id getter and the Retrofit instance
        // used below come from it.
        val friendInteractorHolder = InteractorHolder.interactor.value
        val uuidGetter = CurrentUserIdFunction(friendInteractorHolder)
        val retrofit = friendInteractorHolder.retrofit
        // compareAndSet lets this block run at most once, even if the initializer is invoked again
        // or from several threads at the same time. Later calls skip ahead to the per-process
        // wiring.
        if (FriendBiz.initialized.compareAndSet(false, true)) {
            FriendBiz.uuidGetter = uuidGetter
            FriendBiz.repository = FriendRepository(retrofit.create(FriendApi::class.java), FriendStorage())
            if (CompatibleLevel.V2 == CompatibleLevel.V1) {
                CommandMessageRegistry.parsers["unread_ask_count"] = CommandMessageRegistry.ClassMessageParser(FriendAskMessage::class.java)
                CommandMessageRegistry.parsers["update_friend_status"] = CommandMessageRegistry.ClassMessageParser(FriendStatusUpdateMessage::class.java)
                CommandMessageRegistry.parsers["update_friend"] = CommandMessageRegistry.ClassMessageParser(FriendRelationUpdateMessage::class.java)
            } else {
                // Each JsonContentParser names the same class as the TypeToken listener registered
                // below, so a key's parser and its listener type must change together.
                CommandMessageRegistry.parsers["unread_ask_count"] = FriendBiz.JsonContentParser(UnreadAskCount::class.java)
                CommandMessageRegistry.parsers["update_friend_status"] = FriendBiz.JsonContentParser(FriendStatefulInfo::class.java)
                CommandMessageRegistry.parsers["update_friend"] = FriendBiz.JsonContentParser(FriendRelationInfo::class.java)
            }
            if (CompatibleLevel.V2 == CompatibleLevel.V1) {
                CommandMessageRegistry.addListener(object : TypeToken<FriendAskMessage>() {}.type, { message: FriendAskMessage -> FriendBiz.handleFriendAskMessage(message) })
                CommandMessageRegistry.addListener(
                    object : TypeToken<FriendStatusUpdateMessage>() {}.type,
                    { message: FriendStatusUpdateMessage -> FriendBiz.handleFriendStatusUpdate(message) }
                )
                CommandMessageRegistry.addListener(
                    object : TypeToken<FriendRelationUpdateMessage>() {}.type,
                    { message: FriendRelationUpdateMessage -> FriendBiz.handleFriendRelationUpdate(message) }
                )
            } else {
                // The anonymous TypeToken subclass keeps the generic type at runtime, so the
                // registry can match a parsed message to this listener.
                CommandMessageRegistry.addListener(
                    object : TypeToken<UnreadAskCount>() {}.type,
                    handleFriendAskCmdRef
                )
                CommandMessageRegistry.addListener(
                    object : TypeToken<FriendStatefulInfo>() {}.type,
                    handleFriendStatusRef
                )
                CommandMessageRegistry.addListener(
                    object : TypeToken<FriendRelationInfo>() {}.type,
                    handleFriendRelationRef
                )
            }
            // The two refreshes are separate coroutines, so the friend and follow lists load in
            // parallel and in no fixed order.
            FriendBiz.service.value.launch(Dispatchers.IO) {
                FriendBiz.refreshFriendListFromCache(true)
            }
            FriendBiz.service.value.launch(Dispatchers.IO) {
                FriendBiz.refreshFollowListFromCache(true)
            }
            // enabled is set after the parsers, listeners and launches are in place, but the
            // refreshes may still be running at this point.
            FriendBiz.enabled.compareAndSet(false, true)
        }
        // This and everything below run on every invocation, outside the once-only block.
        friendInteractorHolder.processTag = processType.tag
        // Only the host gets these observers. observeForever has no lifecycle owner, so they stay
        // attached until they are removed explicitly.
        if (processType == ProcessTag.HOST) {
            friendInteractorHolder.friendsReady = true
            friendInteractorHolder.friendListLiveData().observeForever(
                FriendListCallback(friendInteractorHolder)
            )
            friendInteractorHolder.followListLiveData().observeForever(
                FollowListUpdateObserver(friendInteractorHolder)
            )
            friendInteractorHolder.listenerHolder.add(friendInteractorHolder.statusObserver)
            friendInteractorHolder.unreadCountLiveData().observeForever(friendInteractorHolder.unreadObserver)
        }

        CpEventBus.register(friendInteractorHolder)
        // The host has just set friendsReady, so the coroutine is skipped there. Other processes
        // launch it unless the flag was already true on the holder.
        if (!friendInteractorHolder.friendsReady) {
            // The MainScope is created here and not stored, so nothing in this method can cancel
            // the coroutine.
            MainScope().launch {
                CpEventBusCoroutine(friendInteractorHolder).invoke()
            }
        }
        Timber.i("lanfeng init friends finish")
    }
}
