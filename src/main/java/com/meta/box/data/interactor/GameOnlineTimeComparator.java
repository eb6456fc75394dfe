/*
 * Orders GameSubscribedInfo objects by their online-time strings, compared as text.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.model.choice.GameSubscribedInfo;

import java.util.Comparator;

public final class GameOnlineTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object gameSubscribedInfo, Object gameSubscribedInfo2) {
        String onlineTime = ((GameSubscribedInfo) gameSubscribedInfo).getOnlineTime();
        // A missing time counts as an empty string, so it sorts before any non-empty one. The
        // comparison is by character, not by number: "9" against "10" is positive because '9'
        // follows '1'.
        if (onlineTime == null) {
            onlineTime = "";
        }
        String onlineTime2 = ((GameSubscribedInfo) gameSubscribedInfo2).getOnlineTime();
        if (onlineTime2 == null) {
            onlineTime2 = "";
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(onlineTime, onlineTime2);
    }
}
