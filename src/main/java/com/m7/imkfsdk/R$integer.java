/*
 * Holds one public static, non-final int per named integer setting, for code to read by field
 * name. The values ascend down the list, in the string order of the names.
 */
package com.m7.imkfsdk;

public final class R$integer {
    public static  int abc_config_activityDefaultDur = 2131427328;
    public static  int abc_config_activityShortDur = 2131427329;

    public static  int app_bar_elevation_anim_duration = 2131427331;
    public static  int bottom_sheet_slide_duration = 2131427332;
    public static  int cancel_button_image_alpha = 2131427333;

    public static  int config_tooltipAnimTime = 2131427336;
    public static  int design_snackbar_text_max_lines = 2131427337;
    public static  int design_tab_indicator_anim_duration_ms = 2131427338;


    public static  int hide_password_duration = 2131427341;

    /**
     * The value rises from 2131427341 on hide_password_duration to 2131427350 here, so one
     * identifier cannot be computed from another by arithmetic.
     */
    public static  int mtrl_badge_max_character_count = 2131427350;
    public static  int mtrl_btn_anim_delay_ms = 2131427351;
    public static  int mtrl_btn_anim_duration_ms = 2131427352;
    public static  int mtrl_calendar_header_orientation = 2131427353;
    public static  int mtrl_calendar_selection_text_lines = 2131427354;
    public static  int mtrl_calendar_year_selector_span = 2131427355;
    public static  int mtrl_card_anim_delay_ms = 2131427356;
    public static  int mtrl_card_anim_duration_ms = 2131427357;
    public static  int mtrl_chip_anim_duration = 2131427358;
    public static  int mtrl_tab_indicator_anim_duration_ms = 2131427359;

    public static  int show_password_duration = 2131427361;
    public static  int status_bar_notification_info_maxnum = 2131427362;


    /**
     * The private constructor prevents instances. Because the fields are not final, they are read
     * at run time and cannot serve as switch case labels.
     */
    private R$integer() {}
}
