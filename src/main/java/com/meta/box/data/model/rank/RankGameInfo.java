/*
 * Extends GameInfo with a rank number and a list of tags for ranking lists. Gson fills rank from
 * the JSON key sortNum, while tagList uses its own field name as the key. All accessors are final,
 * so nothing further down can change how they read or store.
 */
package com.meta.box.data.model.rank;

import com.meta.box.data.model.game.GameInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RankGameInfo extends GameInfo {

    @SerializedName("sortNum")
    private long rank;

    private List<String> tagList;

    /**
     * GameInfo keeps its defaults; rank starts at 0 and tagList at null.
     */
    public RankGameInfo() {
        super();
    }

    public final long getRank() {
        return rank;
    }

    public final List<String> getTagList() {
        return tagList;
    }

    public final void setRank(long rank) {
        this.rank = rank;
    }

    public final void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }
}
