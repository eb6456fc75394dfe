/*
 * Immutable holder of a game's id, package name, icon, name, score text and label list, all set
 * once by the constructor and read through getters.
 */
package com.meta.box.data.model.community;

import java.util.List;

public final class SimpleEvreTroInfo {

    private final long gameId;
    private final String packageName;
    private final String gameIcon;
    private final String gameName;
    private final String gameScore;
    private final List<String> gameLabelList;

    /**
     * The label list reference is stored as passed, so later changes to the caller's list show
     * through getGameLabelList; the score is kept as text.
     */
    public SimpleEvreTroInfo(long gameId, String packageName, String gameIcon, String gameName, String gameScore, List<String> gameLabelList) {
        this.gameId = gameId;
        this.packageName = packageName;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.gameScore = gameScore;
        this.gameLabelList = gameLabelList;
    }

    public final String getGameIcon() {
        return gameIcon;
    }

    public final long getGameId() {
        return gameId;
    }

    public final List<String> getGameLabelList() {
        return gameLabelList;
    }

    public final String getGameName() {
        return gameName;
    }

    public final String getGameScore() {
        return gameScore;
    }

    public final String getPackageName() {
        return packageName;
    }
}
