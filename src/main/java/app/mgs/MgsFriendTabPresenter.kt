/*
 * Forwards room callbacks from MgsCallbackAdapter to an MgsRoomListener, mostly one to one; a
 * voice change instead reports the interactor's private-chat setting as the loading state.
 */
package app.mgs

import app.mgs.callback.MgsCallbackAdapter
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.MgsInteractor
import org.koin.core.component.KoinComponent

class MgsFriendTabPresenter(val viewCall: MgsRoomListener) : MgsCallbackAdapter(),
    KoinComponent {

    /**
     * Resolved from Koin once, on first use and under a lock, so callbacks on any thread share one
     * instance.
     */
    val userInteractor: MgsInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<MgsInteractor>()
    }

    private val accountInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AccountInteractor>()
    }

    override fun onRoomUpdated(
        roomInfo: MgsRoomInfo?
    ) {
        viewCall.onRoomChanged(roomInfo)
    }

    override fun onMemberJoined(member: Member) {
        viewCall.onMemberJoined(member)
    }

    override fun onMemberLeft(member: Member) {
        viewCall.onMemberLeft(member)
    }

    override fun onVoiceChanged(voice: Boolean) {
        // The listener gets the private-chat flag, not the voice argument.
        val isPrivateChat = userInteractor.isPrivateChatEnabled()
        viewCall.onLoadingChanged(isPrivateChat)
    }

    /**
     * A kicked member is reported through onMemberUpdated, not as a member leaving.
     */
    override fun onMemberKicked(member: Member) {
        viewCall.onMemberUpdated(member)
    }

    override fun onMemberListUpdated(memberList: List<Member>?) {
        viewCall.onMembersChanged(memberList)
    }
}
