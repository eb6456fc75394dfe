/*
 * Wraps an MgsInteractor and exposes it, through its MgsPlayerStateListener side, as the game
 * notice listener.
 */
package app.dalvato;

import com.meta.box.data.interactor.MgsInteractor;

import app.mgs.callback.MgsPlayerStateListener;

public final class MgsGameDataHolder {
    public final MgsPlayerStateListener gameNoticeListener;

    public MgsGameDataHolder(MgsInteractor mgsInteractor) {
        this.gameNoticeListener = mgsInteractor;
    }
}
