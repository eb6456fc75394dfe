package app.mgs.listener;

import com.meta.biz.mgs.data.model.MGSMessage;
import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.biz.mgs.data.model.UGCUserCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What the MGS float ball presenter (FloatBallPresenter) tells the float views
 * (MgsFloatViewLifecycle) as room events arrive: messages, the unread badge, player and user
 * cards, friend-apply and follow results, and room state.
 */
public interface FloatViewCallback {
    /** Messages synced from history, added before the ones already shown. */
    void onMessagesSync(ArrayList<MGSMessage> messages);

    void restoreMessageState();

    void showUgcUserCard(UGCUserCardInfo card, boolean inGame);

    void onFollowResult(boolean isFollow);

    void onMessageStateChanged(boolean show);

    void onRoomClosed();

    void onNewMessage(MGSMessage message);

    /** The unread count shown on the ball. */
    void setBallProgress(int progress);

    void onApplyResult(String message, boolean success);

    void showPlayerCard(MgsPlayerInfo viewInfo, String from);

    void viewCallShowQuitGame();

    void onMessageList(List<MGSMessage> messages);

    void onVisibilityChanged(boolean visible);

    void hideFloatViews();

    void onPause();
}
