package com.meta.android.bobtail.ads.api.base;

/**
 * An ad that takes part in bidding: its price, and the win or loss notice sent back for it.
 */
public interface IBiddingAd {

    int getBiddingECPM();

    void sendLossNotification(int winnerEcpm, int errCode, String externalWinId, String nbr);

    void sendWinNotification(int secondEcpm);
}
