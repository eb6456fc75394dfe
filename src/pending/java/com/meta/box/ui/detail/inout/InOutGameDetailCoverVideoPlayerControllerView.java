/*
 * Cover video controller view for in-out game details that lets its controls toggle only for
 * certain games. attachController keeps a typed copy of the controller. toggleController defers to
 * the base view only when the ad-video toggle is on for an ad-content game, or when the game is a
 * metaverse game; otherwise the toggle is ignored.
 */
package com.meta.box.ui.detail.inout;

import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.function.pandora.PandoraToggle;
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerController;
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerControllerView;

import app.gamedetail.inout.InOutVideoPlayerController;

public class InOutGameDetailCoverVideoPlayerControllerView extends GameDetailCoverVideoPlayerControllerView {

    public InOutVideoPlayerController controller2;

    @Override
    public final void attachController(GameDetailCoverVideoPlayerController controller) {
        super.attachController(controller);
        // The cast throws ClassCastException if any other controller type is attached.
        controller2 = (InOutVideoPlayerController) controller;
    }

    @Override
    public final void toggleController() {
        if (controller2 == null || controller2.playableWrapper == null) return;
        MetaAppInfoEntity gameInfo = controller2.playableWrapper.getGameInfo();
        boolean showExclusiveVideo = PandoraToggle.INSTANCE.getShowVideoForAdGame()
                && gameInfo.isAdContentTypeGame();
        // 元宇宙游戏直接显示
        boolean isMetaverse = gameInfo.isMetaverseGame();
        if (showExclusiveVideo || isMetaverse) {
            super.toggleController();
        }
    }

    protected InOutGameDetailCoverVideoPlayerControllerView() {
        super(null, null);
    }
}
