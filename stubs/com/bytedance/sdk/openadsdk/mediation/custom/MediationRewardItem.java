// Stand-in for the GroMore mediation SDK's MediationRewardItem (not served by any registry): the
// reward a custom reward adapter reports.
package com.bytedance.sdk.openadsdk.mediation.custom;

import java.util.Map;

public interface MediationRewardItem {
    float getAmount();

    String getRewardName();

    boolean rewardVerify();

    Map<String, Object> getCustomData();
}
