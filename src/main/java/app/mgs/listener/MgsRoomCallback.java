package app.mgs.listener;

import com.meta.biz.mgs.data.model.MGSMessage;
import com.meta.biz.mgs.data.model.Member;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.box.biz.friend.model.FriendInfo;

import java.util.ArrayList;

/**
 * Receives room events: room info, members, messages, notices and errors.
 */
public interface MgsRoomCallback {
    void onRoomInfoUpdated(MgsRoomInfo roomInfo);

    void onMemberJoined(Member member);

    /**
     * Takes a raw ArrayList, unlike onMemberListChanged, which takes Member elements.
     */
    void onListChanged(ArrayList list);

    void onMemberLeft(Member member);

    void onJoined();

    void onMemberUpdated(Member member);

    void onCountChanged(int count);

    void onError(int code, String message);

    void onFriendInfo(String id, FriendInfo friendInfo);

    void onLeft();

    void onMemberListChanged(ArrayList<Member> members);

    void onRoomClosed();

    void onStateChanged(boolean enabled);

    void onRoomReset();

    void onMessage(MGSMessage message);

    void onNotice(String text);
}
