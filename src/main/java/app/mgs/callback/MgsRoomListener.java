/*
 * Receives room events: members joining, leaving, being kicked and list updates, incoming
 * messages, and changes to the lock, mute, notice, voice, video and player. It also receives room
 * info updates, the room being left, reset, refreshed or closed, and requests to show a user card.
 */
package app.mgs.callback;

import com.meta.biz.mgs.data.model.MGSMessage;
import com.meta.biz.mgs.data.model.Member;
import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.biz.mgs.data.model.UGCUserCardInfo;

import java.util.ArrayList;
import java.util.List;

public interface MgsRoomListener {
    void onLeaveRoom();

    void onLockChanged(boolean locked);

    void onMemberJoined(Member member);

    void onMemberKicked(Member member);

    void onMemberLeft(Member member);

    void onMemberListUpdated(List<Member> members);

    /**
     * Unlike onMemberListUpdated, the members here arrive in a raw ArrayList, so implementations
     * must cast each element themselves.
     */
    void onMembersSync(ArrayList members);

    void onMessage(MGSMessage message);

    void onMuteChanged(boolean muted);

    void onNoticeChanged(String notice, boolean flag);

    void onPlayerChanged(MgsPlayerInfo playerInfo, boolean flag, String from);

    void onRefresh();

    void onReset();

    void onRoomClosed();

    void onRoomUpdated(MgsRoomInfo roomInfo);

    void onVideoChanged(boolean enabled);

    void onVoiceChanged(boolean enabled);

    void showUserCard(UGCUserCardInfo cardInfo, boolean flag);
}
