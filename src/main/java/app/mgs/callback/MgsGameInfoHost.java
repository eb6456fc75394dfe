/*
 * Supplies a game's info entity and is told when the game launches and when it is ready.
 */
package app.mgs.callback;

import com.meta.box.data.model.game.MetaAppInfoEntity;

public interface MgsGameInfoHost {
    MetaAppInfoEntity getGameInfo();

    void onLaunch();

    void onReady();
}
