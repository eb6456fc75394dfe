/*
 * Card that carries a list of community items on top of the base CardInfo fields.
 */
package com.meta.box.data.model.choice;

import java.util.List;

public final class ChoiceCommunityCardInfo extends CardInfo {
    /**
     * Null until setContentList is called.
     */
    private List<ChoiceCommunityItemInfo> contentList;

    public ChoiceCommunityCardInfo() {
        super();
    }

    public final List<ChoiceCommunityItemInfo> getContentList() {
        return this.contentList;
    }

    public final void setContentList(List<ChoiceCommunityItemInfo> contentList) {
        this.contentList = contentList;
    }
}
