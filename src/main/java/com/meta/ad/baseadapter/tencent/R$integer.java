/*
 * Holds six named integer identifiers as mutable static fields of a final, non-instantiable class.
 * The values rise in name order from 2131427328 to 2131427362, and none repeats.
 */
package com.meta.ad.baseadapter.tencent;

public final class R$integer {

    private R$integer() {}

    public static int abc_config_activityDefaultDur = 2131427328;

    public static int abc_config_activityShortDur = 2131427329;

    public static int cancel_button_image_alpha = 2131427333;

    public static int config_tooltipAnimTime = 2131427336;

    public static int min_screen_width_bucket = 2131427349;

    public static int status_bar_notification_info_maxnum = 2131427362;
}
