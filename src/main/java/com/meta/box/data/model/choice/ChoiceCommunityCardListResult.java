/*
 * One page of community cards, with an end flag marking the last page and a total count.
 */
package com.meta.box.data.model.choice;

import java.util.List;

public final class ChoiceCommunityCardListResult {
    /**
     * Cards for this page; null until set.
     */
    private List<ChoiceCommunityCardInfo> dataList;
    private boolean end;
    /**
     * Total count; defaults to 0 when it is not set.
     */
    private int total;

    public final List<ChoiceCommunityCardInfo> getDataList() {
        return this.dataList;
    }

    public final boolean getEnd() {
        return this.end;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setDataList(List<ChoiceCommunityCardInfo> dataList) {
        this.dataList = dataList;
    }

    public final void setEnd(boolean end) {
        this.end = end;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
