/*
 * Starts the game named in a game config result, or shows a load-failure state when there is none.
 * onChanged reads the UgcGameConfig from the DataResult and stores its role view game id as the
 * room id in EditorGameInteractHelper. It then clears the failure view, builds launch parameters
 * and asks the activity's current TSLaunch to restart with them.
 */
package app.editor.tab;

import androidx.lifecycle.Observer;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.editor.UgcGameConfig;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.function.analytics.resid.ResIdBean;
import com.meta.box.function.editor.EditorGameInteractHelper;
import com.meta.box.ui.editor.tab.FullScreenEditorActivity;

import app.metaverse.launch.TSLaunchParams;

import app.launch2.TSLaunch;

import logging.Logger2;

public final class GameConfigObserver<T> implements Observer {
    /**
     * Category id copied into the ResIdBean of every launch this observer starts.
     */
    public final int categoryId;
    public final FullScreenEditorActivity activity;

    public GameConfigObserver(FullScreenEditorActivity fullScreenEditorActivity, int categoryId) {
        this.activity = fullScreenEditorActivity;
        this.categoryId = categoryId;
    }

    @Override
    public final void onChanged(Object value) {
        DataResult dataResult = (DataResult) value;
        FullScreenEditorActivity fullScreenEditorActivity = this.activity;
        // A null result and a result with null data both fall through to showLoadFailed(true).
        if (dataResult != null) {
            UgcGameConfig ugcGameConfig = (UgcGameConfig) dataResult.getData();
            if (ugcGameConfig != null) {
                long roleViewGameId = ugcGameConfig.getRoleViewGameId();
                EditorGameInteractHelper.INSTANCE.getClass();
                EditorGameInteractHelper.INSTANCE.setRoomId(roleViewGameId);
                String gameId = String.valueOf(roleViewGameId);
                fullScreenEditorActivity.showLoadFailed(false);
                Logger2.INSTANCE.log("startGameUseView " + gameId);
                MetaAppInfoEntity entity = new MetaAppInfoEntity();
                // The id goes from long to string and back, so the entity keeps the same value:
                // for example, 42 becomes "42" and then 42 again.
                entity.setId(Long.parseLong(gameId));
                entity.setResType("METAVERSE");
                TSLaunch launch = (TSLaunch) fullScreenEditorActivity.getPlayerStateHolder().getValue();
                TSLaunchParams params = new TSLaunchParams(entity);
                params.setResIdBean(new ResIdBean().setGameId(gameId).setCategoryID(this.categoryId));
                launch.launchRestart(fullScreenEditorActivity, params);
                return;
            }
        }
        fullScreenEditorActivity.showLoadFailed(true);
    }
}
