/*
 * Orders pay channels by install state through ax.n_2.e, passing b's flag before a's.
 */
package com.meta.box.ui.fennovio;

import com.meta.box.data.model.pay.PayChannelInfo;

import java.util.Comparator;

public final class PayChannelInstallComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ax.n_2.e(((PayChannelInfo) b).isInstall(), ((PayChannelInfo) a).isInstall());
    }
}
