package app.mgs.callback;

import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.biz.mgs.data.model.UGCUserCardInfo;

public interface MgsPlayerListener {
    /**
     * Four strings in icon, title, desc, bg order; swapping any of them still compiles.
     */
    void onPlayerInfo(String icon, String title, String desc, String bg);

    void onPlayerNote(String icon, String desc);

    void onPlayerRemoved(String id);

    void onPlayerReset();

    void onPlayerTag(String status);

    void onPlayerUpdate(MgsPlayerInfo playerInfo);

    void showPlayerCard(UGCUserCardInfo cardInfo);

    /** The follow button of a UGC player card was tapped (UgcFollowClickAction). */
    void onFollowClick(UGCUserCardInfo cardInfo);

    /** A building (UGC game) [ugcId] on a player card was tapped (UgcItemChildClick, PlayerBuildingClick). */
    void onBuildingClick(String ugcId);
}
