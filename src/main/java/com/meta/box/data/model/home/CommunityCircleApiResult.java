/*
 * Page result holding a total count and a list of entries.
 */
package com.meta.box.data.model.home;

import com.meta.box.data.model.community.PrireNixMainResult;

import java.util.List;

/**
 *  社区  首页  游戏圈
 * */
public final class CommunityCircleApiResult {

    /**
     * No constructor or setter writes these, so total stays 0 and dataList null unless set by
     * reflection.
     */
    private int total;

    private List<PrireNixMainResult.PrireNixMainInfo> dataList;

    public final List<PrireNixMainResult.PrireNixMainInfo> getDataList() {
        return this.dataList;
    }

    public final int getTotal() {
        return this.total;
    }
}
