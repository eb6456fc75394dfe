/*
 * Wraps an ad bean so a caller can read its bid price and report auction wins or losses. The two
 * notifications go out through AdEvent only when the bean exists and is flagged as bidding;
 * otherwise they return without doing anything.
 */
package com.meta.android.bobtail.manager.core.bidding;

import android.text.TextUtils;

import com.meta.android.bobtail.ads.api.base.IBiddingAd;
import com.meta.android.bobtail.common.statistical.event.impl.AdEvent;
import com.meta.android.bobtail.manager.bean.base.BaseAdBean;

public class AbsBiddingAd implements IBiddingAd {

    private BaseAdBean baseAdBean;

    public AbsBiddingAd(BaseAdBean baseAdBean) {
        this.baseAdBean = baseAdBean;
    }

    private boolean isBiddingAd() {
        return baseAdBean != null && baseAdBean.isBidding();
    }

    @Override
    public int getBiddingECPM() {
        // Parses the price string only when it is all digits and non-empty, because an empty
        // string passes the digit test. For example, "150" gives 150, while "1.5" or a null bean
        // gives 0.
        return baseAdBean != null &&
                TextUtils.isDigitsOnly(baseAdBean.getBiddingECPM()) &&
                !TextUtils.isEmpty(baseAdBean.getBiddingECPM()) ? Integer.parseInt(baseAdBean.getBiddingECPM()) : 0;
    }

    @Override
    public void sendLossNotification(int winner_ecpm, int errCode, String externalWinId, String nbr) {
        if (!isBiddingAd()){
            return;
        }
        AdEvent.onAdBiddingShowFail(baseAdBean, winner_ecpm, errCode, externalWinId, nbr);
    }

    @Override
    public void sendWinNotification(int secondEcpm) {
        if (!isBiddingAd()){
            return;
        }
        AdEvent.onAdBiddingShowSuccess(baseAdBean, secondEcpm);
    }
}
