/*
 * Coordinates the family-match feature. It exposes LiveData and shared flows for screens to
 * observe, runs apply and agree requests on a private IO coroutine scope, and sends invite and
 * pair-success cards through MetaCloud private conversations. An accepted agree reply sends the
 * pair-success card, and onEvent does the same for each SolsaNexCardEvent it receives.
 * loadFamilyVoice depends on soundPlayer being assigned from outside first.
 */
package com.meta.box.data.interactor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.elvotec.CpEventBus
import com.ly123.tes.mgs.metacloud.ISendTextMessageListener
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.RalviLiaInviteMessage
import com.ly123.tes.mgs.metacloud.message.GroupPairSuccessMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.model.event.SolsaNexCardEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import com.meta.box.data.model.editor.family.LocalChildResult
import com.meta.box.data.model.editor.family.LocalRalviLiaResult
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.entity.MultiItemEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.core.context.GlobalContext
import app.data.api.MetaApiService
import app.util6.SoundLoadListener
import app.util6.SoundPlayer
import app.download2.AppPaths
import java.io.File

class RalviLiaInteractor(
    metaApp: Application,
    private val metaRepository: MetaApiService,
) {

    val statusLiveData = MutableLiveData<Int>()

    /** The family main screen's tab to switch to. */
    val mainScope by lazy {
        MutableLiveData<Int?>()
    }

    var friendInfos: List<MultiItemEntity>? = null

    var soundPlayer: SoundPlayer? = null

    /** The results of creating a child in the game, as the game reports them. */
    val voiceSounds by lazy {
        MutableSharedFlow<LocalChildResult?>()
    }

    /** The results of taking a family photo in the game, as the game reports them. */
    val pendingInvites by lazy {
        MutableSharedFlow<LocalRalviLiaResult>()
    }

    /**
     * The property's default JVM getter would be getIoScope(), which would clash with the explicit
     * getIoScope() below, so it is renamed to ioScopeValue.
     */
    @get:JvmName("ioScopeValue")
    private val ioScope by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    fun getIoScope() = ioScope

    /**
     * Fetches the unread family-match notice count into statusLiveData.
     */
    fun startFetchUnReadNoticeCount() {
        // UnreadMatchNoticeFetcher gets this interactor and runs as the coroutine body on the IO
        // scope. Each call starts a separate fetch.
        ioScope.launch(block = UnreadMatchNoticeFetcher(this))
    }


    private val enabled by lazy {
        // Built once, on the first isEnabled() call, and reused afterwards.
        RalviLiaEntranceCheck()
    }

    fun isEnabled() = enabled


    val friendLiveData by lazy {
        MutableLiveData<List<MultiItemEntity>?>()
    }

    fun loadFamilyVoice(fileName: String) {
        soundPlayer?.let {
            // Resolves to familyUnzipDir/family_voice/fileName; for fileName "a.ogg" that is
            // <familyUnzipDir>/family_voice/a.ogg.
            val path = File(
                File(
                    AppPaths.familyUnzipDir,
                    "family_voice"
                ).path, fileName
            ).path
            // Once soundPlayer is set, its soundPool must be non-null, otherwise this throws
            // NullPointerException.
            it.soundPool!!.let { pool ->
                val load = pool.load(path, 1)
                // SoundPool loads asynchronously and keeps one completion listener, so this
                // replaces any earlier listener with one bound to the new sample id, player and
                // path.
                pool.setOnLoadCompleteListener(SoundLoadListener(load, it, path))
            }
        }
    }

    /**
     * greenrobot EventBus calls this for each posted SolsaNexCardEvent, but only while this
     * instance is registered; it sends the pair-success card to the event's targetId.
     */
    @Subscribe
    fun onEvent(solsaNexCardEvent: SolsaNexCardEvent) {
        RalviLiaInteractor.sendGroupPairSuccessMessage(solsaNexCardEvent.targetId)
    }

    /**
     * Only targetId is sent to the server; isAgree decides what happens after a successful reply.
     * Agreeing sends the pair-success card, and declining posts SolsaNexCardEvent.
     */
    fun agreeMatchApply(uuid: String, isAgree: Boolean) {
        ioScope.launch {
            metaRepository.agreeFamilyMatchApply(
                mapOf(
                    "targetId" to uuid
                )
            ).collect {
                // A reply counts as accepted only when it succeeded and its data is exactly true.
                // A successful reply carrying false or null data still takes the toast branch.
                if (it.isSuccess && it.data == true) {
                    if (isAgree) {
                        sendGroupPairSuccessMessage(uuid)
                    } else {
                        CpEventBus.post(SolsaNexCardEvent(uuid))
                    }
                } else {
                    launch(Dispatchers.IO) {
                        it.toastResultSuspend()
                    }
                }
            }
        }
    }
    /**
     * Applies for a family match with uuid; a failed reply is shown as a toast.
     */
    fun applyFamilyMatch(uuid: String) {
        ioScope.launch {
            metaRepository.applyFamilyMatch(uuid).collect {
                if (!(it.isSuccess && it.data == true)) {
                    launch(Dispatchers.IO) {
                        it.toastResultSuspend()
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun sendRalviLiaInviteMessage(targetId: String) {
            // Looks up FriendInteractor in the global Koin container; this fails if Koin is not
            // started or has no such definition.
            val inject: FriendInteractor = GlobalContext.get().get()
            // Reads the current friend list as it is now, without waiting for updates. If the list
            // has not loaded yet, the value is null and no card is sent.
            val friendInfo = inject.friendListLiveData().value as List<FriendInfo>?
            friendInfo?.let {
                // Only a friend whose uuid matches and whose bothFriend is true qualifies; a false
                // or null bothFriend counts as not a friend.
                val find = friendInfo.firstOrNull { friend ->
                    friend.uuid == targetId && friend.bothFriend == true
                }
                if (find == null) {
                    //非好友，不发送邀请卡片
                    return
                }
                val groupPairSuccessInfo =
                    RalviLiaInviteMessage.RalviLiaInviteInfo(
                        targetId
                    )
                // Both listener callbacks are empty, so the sender never learns whether the invite
                // card went through.
                MetaCloud.sendRalviLiaInviteCardMessage(
                    targetId,
                    Conversation.ConversationType.PRIVATE,
                    groupPairSuccessInfo,
                    object : ISendTextMessageListener {
                        override fun onError(imMessage: Message, errorCode: Int, errorMsg: String?) {
                        }

                        override fun onSuccess(imMessage: Message) {
                        }
                    })
            }


        }

        @JvmStatic
        fun sendGroupPairSuccessMessage(targetId: String) {
            val groupPairSuccessInfo =
                GroupPairSuccessMessage.GroupPairSuccessInfo(
                    targetId
                )
            MetaCloud.sendGroupPairSuccessCardMessage(
                targetId,
                Conversation.ConversationType.PRIVATE,
                groupPairSuccessInfo,
                object : ISendTextMessageListener {
                    override fun onError(imMessage: Message, errorCode: Int, errorMsg: String?) {
                        // A failed message is posted to the default EventBus just like a sent one,
                        // so subscribers get a Message either way and must inspect it to tell the
                        // outcomes apart.
                        EventBus.getDefault().post(imMessage)
                    }


                    override fun onSuccess(imMessage: Message) {
                        EventBus.getDefault().post(imMessage)
                    }

                })
        }
    }
}
