/*
 * Adds search-result fields to GameInfo and turns a result into a GameBean from the rich editor
 * package. toGameBean reads only inherited getters, so the three fields declared here never reach
 * the bean.
 */
package com.meta.box.data.model.search;

import com.meta.box.data.model.game.GameInfo;
import com.meta.box.ui.view.richeditor.model.GameBean;

import java.util.List;

public final class SearchGameInfo extends GameInfo {

    private int categoryId;

    private String description;

    private String tagsHighLight;

    public SearchGameInfo() {
        super();
        // Every new instance starts with category 3401 instead of 0 until setCategoryId replaces
        // it.
        this.categoryId = 3401;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTagsHighLight() {
        return this.tagsHighLight;
    }

    public final void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setTagsHighLight(String tagsHighLight) {
        this.tagsHighLight = tagsHighLight;
    }

    public final GameBean toGameBean() {
        String gameId = String.valueOf(getId());
        String packageName = getPackageName();
        String displayName = getDisplayName();
        long fileSize = getFileSize();
        String downloadCount = String.valueOf(getAppDownCount());
        String iconUrl = getIconUrl();
        String briefIntro = getBriefIntro();
        float rating = getRating();
        List<String> tags = getTags();
        // For example an id of 42 and a download count of 1000 reach GameBean as the strings "42"
        // and "1000"; tags are passed before rating in this call.
        return new GameBean(gameId, packageName, displayName, fileSize, downloadCount, iconUrl, briefIntro, tags, rating);
    }
}
