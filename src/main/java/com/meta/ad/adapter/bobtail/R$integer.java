/*
 * Names five integer resource ids, each a non-final public static int starting 0x7f0b, in a class
 * that cannot be instantiated.
 */
package com.meta.ad.adapter.bobtail;

public final class R$integer {
    public static int abc_config_activityDefaultDur = 0x7f0b0000;
    public static int abc_config_activityShortDur = 0x7f0b0001;
    public static int cancel_button_image_alpha = 0x7f0b0005;
    public static int config_tooltipAnimTime = 0x7f0b0008;
    public static int status_bar_notification_info_maxnum = 0x7f0b0022;

    private R$integer() {
    }
}
