package app.gamelist;

import com.meta.box.data.model.garvobex.GarvoBexInfoItem;
import com.meta.box.data.model.community.OperationInfo;
import com.meta.box.data.model.gametag.TagGameItem;

import app.valvolor.GameCoverAdapter;

/**
 * canOpenLink and canShowTag let the host veto links and tags. The other methods report list
 * events.
 */
public interface GameListCallback {
    boolean canOpenLink(String str) ;
    void onItemClick(GameCoverAdapter gameCoverAdapter, int i) ;

    void onCategoryChanged(long j, String str) ;

    void onSearchKeyword(String str) ;

    void onOperationClick(OperationInfo operationInfo) ;

    void onTagGameClick(TagGameItem tagGameItem) ;

    void onGarvoBexClick(GarvoBexInfoItem garvoBexInfoItem) ;

    void onUrlClick(String str) ;

    void onRetry() ;

    void onLoadingChanged(boolean z) ;

    boolean canShowTag(String str) ;
}
