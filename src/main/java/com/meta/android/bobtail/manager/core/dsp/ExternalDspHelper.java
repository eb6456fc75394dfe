package com.meta.android.bobtail.manager.core.dsp;

import com.meta.android.bobtail.manager.core.video.RewardVideoType;

/**
 * Rules for the external DSPs that need special handling, told apart by the ad's dsp id: the
 * "yezi" DSP's deep links are opened directly and its web ads end on the landing page; the "palm"
 * DSP's web landing urls carry click macros.
 */
public final class ExternalDspHelper {

    public static final String DSP_YEZI = "yezi";
    public static final String DSP_PALM = "palm";

    private ExternalDspHelper() {
    }

    public static boolean isYeZi(String dspId) {
        return DSP_YEZI.equals(dspId);
    }

    /**
     * A web ad (RewardVideoType.TYPE_WEB) from the yezi DSP.
     */
    public static boolean isYeZiWebEnd(int type, String dspId) {
        return type == RewardVideoType.TYPE_WEB && isYeZi(dspId);
    }

    /**
     * A web ad (RewardVideoType.TYPE_WEB) from the palm DSP.
     */
    public static boolean isPalmAdWebEnd(int type, String dspId) {
        return type == RewardVideoType.TYPE_WEB && DSP_PALM.equals(dspId);
    }
}
