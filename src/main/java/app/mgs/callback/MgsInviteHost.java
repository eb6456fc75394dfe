package app.mgs.callback;

import android.app.Activity;

import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.box.biz.friend.model.FriendInfo;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.data.model.im.MgsGameInviteEventInfo;

/**
 * Invite host: supplies the activity, game and room, and shows invites and toasts.
 */
public interface MgsInviteHost {
    Activity getActivity();

    MetaAppInfoEntity getGameInfo();

    MgsRoomInfo getRoomInfo();

    boolean isInRoom();

    void showInvite(MgsGameInviteEventInfo inviteInfo);

    void showToast(String message);

    /** The avatar of a friend in the in-game chat was tapped: show that player. */
    void goPlayerProfile(FriendInfo friendInfo);
}
