/*
 * Feed page result made of post items and an isEnd flag.
 */
package com.meta.box.data.model.home;

import com.meta.box.data.model.community.CircleArticleFeedInfo;

import java.util.List;

/**
 * 首页 社区推荐 接口 返回 数据模型
 */
public final class HomeCommunityRecApiResult {
    private List<CircleArticleFeedInfo> postItems;
    /**
     * No setter writes it, so it stays false unless filled by reflection; getPostItems likewise
     * returns null until filled.
     */
    private boolean isEnd;

    public final List<CircleArticleFeedInfo> getPostItems() {
        return postItems;
    }

    public final boolean isEnd() {
        return isEnd;
    }

    public HomeCommunityRecApiResult() {
    }
}
