/*
 * One page of choice games, with an optional jump URL and a top banner.
 */
package com.meta.box.data.model.choice;

import java.util.List;

public final class ChoiceGameListApiResult {
    private List<ChoiceGameInfo> dataList;
    private boolean end;
    /**
     * There is no setter here, so this class itself never changes this value after construction.
     */
    private String jumpUrl;
    /**
     * Read-only like jumpUrl; it stays null unless it is filled outside these setters.
     */
    private String topBanner;
    /**
     * Total count; defaults to 0 when it is not set.
     */
    private int total;

    public final List<ChoiceGameInfo> getDataList() {
        return this.dataList;
    }

    public final boolean getEnd() {
        return this.end;
    }

    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    public final String getTopBanner() {
        return this.topBanner;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setDataList(List<ChoiceGameInfo> dataList) {
        this.dataList = dataList;
    }

    public final void setEnd(boolean end) {
        this.end = end;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
