package app.choice2;

import com.meta.box.data.model.choice.ChoiceCardInfo;
import com.meta.box.data.model.choice.ChoiceGameInfo;
import com.meta.box.data.model.game.GameInfo;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

import kotlin.jvm.functions.Function2;
import timber.log.Timber;

public final class ChoicePageChangeListener implements OnPageChangeListener {
    public final ChoiceCardInfo choiceCardInfo;
    public final BannerCardProvider host;

    public ChoicePageChangeListener(ChoiceCardInfo choiceCardInfo, BannerCardProvider host) {
        this.choiceCardInfo = choiceCardInfo;
        this.host = host;
    }

    /**
     * This fires on every scroll step, so the log and the host callback can run many times for the
     * same page position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        List<ChoiceGameInfo> gameList = this.choiceCardInfo.getGameList();
        if (gameList != null) {
            // position must be a valid index into the game list. A null list or null entry skips
            // everything.
            GameInfo gameInfo = gameList.get(position);
            if (gameInfo != null) {
                Timber.i("show banner ==" + gameInfo.getDisplayName());
                Function2 onGameClick = this.host.getOnGameClick();
                if (onGameClick != null) {
                    onGameClick.invoke(gameInfo, position);
                }
            }
        }
    }


    /**
     * Page selection and scroll-state changes are ignored.
     */
    @Override
    public void onPageSelected(int position) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
