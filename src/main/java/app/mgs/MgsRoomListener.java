/*
 * Callbacks for a room's state: a loading flag, single-member join, leave and update events, a
 * whole member list, and room info changes.
 */
package app.mgs;

import com.meta.biz.mgs.data.model.Member;
import com.meta.biz.mgs.data.model.MgsRoomInfo;

import java.util.List;

public interface MgsRoomListener {

    void onLoadingChanged(boolean isLoading);

    void onMemberJoined(Member member);

    void onMemberLeft(Member member);

    void onMemberUpdated(Member member);

    void onMembersChanged(List<Member> members);

    void onRoomChanged(MgsRoomInfo mgsRoomInfo);
}
