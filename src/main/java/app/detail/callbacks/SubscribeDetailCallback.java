/*
 * Declares the actions a subscribe detail view can ask its host for. These cover going to an
 * article, circle, game, subscribe list or URL; showing a title, an appraisal, resource links and
 * welfare entries; refreshing or dismissing; and access to the cover video player.
 */
package app.detail.callbacks;

import com.meta.box.data.model.appraise.GameAppraiseData;
import com.meta.box.data.model.community.CircleArticleFeedInfo;
import com.meta.box.data.model.subscribe.ResUrlInfo;
import com.meta.box.data.model.welfare.WelfareInfo;
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerController;

import app.valvolor.GameCoverAdapter;

public interface SubscribeDetailCallback {
    void dismiss();

    void goArticleDetail(CircleArticleFeedInfo circleArticleFeedInfo);

    void goCircleMain(long circleId);

    void goGameDetail(long gameId);

    void goSubscribeBank();

    void goUrl(String url);

    GameDetailCoverVideoPlayerController getCoverVideoPlayer();

    void refresh();

    void showAppraise(GameAppraiseData gameAppraiseData);

    void showItem(GameCoverAdapter gameCoverAdapter, int position);

    void showResUrl(ResUrlInfo resUrlInfo);

    void showTitle(String title);

    void showWelfareDetail(WelfareInfo welfareInfo, int position);

    void showWelfareItem(WelfareInfo welfareInfo, int position);
}
