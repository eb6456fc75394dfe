/*
 * Empty WebView history list: every query reports no entries, and cloning yields a fresh empty
 * list instead of sharing this one.
 */
package com.ralbevo.bugs.nowebview;

import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import androidx.annotation.Nullable;

public final class NoOpBackForwardList extends WebBackForwardList {
    @Override
    public int getCurrentIndex() {
        // -1 signals that there is no current entry, consistent with a size of zero.
        return -1;
    }

    @Override
    @Nullable
    public WebHistoryItem getItemAtIndex(int index) {
        return null;
    }

    @Override
    @Nullable
    public WebHistoryItem getCurrentItem() {
        return null;
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public WebBackForwardList clone() {
        return new NoOpBackForwardList();
    }
}
