/*
 * Listener for a room session, reporting membership changes, chat and friend messages, the
 * connection lifecycle from start through reconnect, disconnect and close, microphone state,
 * numeric status, errors with code and text, and being kicked.
 */
package app.mgs.listener;

import com.meta.biz.mgs.data.model.MGSMessage;
import com.meta.biz.mgs.data.model.Member;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.box.biz.friend.model.FriendInfo;

import java.util.ArrayList;

public interface MgsRoomCallback {
    void onRoomInfo(MgsRoomInfo roomInfo);

    void onMemberJoin(Member member);

    void onMembersChanged(ArrayList<MGSMessage> messages);

    void onMemberLeave(Member member);

    void onStart();

    void onMemberUpdate(Member member);

    void onStatusChange(int status);

    void onError(int code, String message);

    void onFriendMessage(String id, FriendInfo friendInfo);

    void onReconnect();

    void onMemberListUpdate(ArrayList<Member> members);

    void onDisconnect();

    void onMicChanged(boolean enabled);

    void onClose();

    void onChatMessage(MGSMessage message);

    void onKicked(String text);
}
