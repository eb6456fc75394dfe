/*
 * Lets a game list hand each user click back to its host, along with the clicked item or its id.
 * The list can also ask the host two yes-or-no questions before acting.
 */
package app.gamelist;

import com.meta.box.data.model.garvobex.GarvoBexInfoItem;
import com.meta.box.data.model.community.OperationInfo;
import com.meta.box.data.model.gametag.TagGameItem;

import app.valvolor.GameCoverAdapter;

/**
 * canOpenLink and isFollowing let the host veto links and tags. The other methods report list
 * events.
 */
public interface GameListCallback {
    boolean canOpenLink(String uuid) ;
    /**
     * The adapter is passed together with the position so the host can read the tapped cover from
     * it.
     */
    void onCoverClick(GameCoverAdapter coverAdapter, int position) ;

    void onFollowClick(long gameId, String uuid) ;

    void onBriefClick(String content) ;

    void onOperationClick(OperationInfo operationInfo) ;

    void onTagGameClick(TagGameItem tagGameItem) ;

    void onGarvoBexClick(GarvoBexInfoItem garvoBexInfoItem) ;

    void onAuthorClick(String uuid) ;

    void onTsRecommendMoreClick() ;

    void onFeedbackClick(boolean isFromTip) ;

    boolean isFollowing(String uuid) ;
}
