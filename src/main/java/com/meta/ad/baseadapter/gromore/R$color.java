/*
 * Holds integer identifiers for color resources, each a public static int field that other code
 * reads by name to refer to a color resource. These fields are the class's only state. They are
 * not final, so Java does not inline them as constants, and every reader sees the current value,
 * including one assigned at runtime. The class has no methods and cannot be instantiated, so there
 * is no call order to keep.
 */
package com.meta.ad.baseadapter.gromore;

/**
 * Final, with a private constructor, so the class acts only as a namespace for the fields.
 */
public final class R$color {
    /**
     * All values here start with 0x7f06. The low 16 bits begin at 0x0000 and grow with the field
     * names sorted as strings.
     */
    public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;
    public static int abc_background_cache_hint_selector_material_light = 0x7f060001;
    public static int abc_btn_colored_borderless_text_material = 0x7f060002;
    public static int abc_btn_colored_text_material = 0x7f060003;
    public static int abc_color_highlight_material = 0x7f060004;
    public static int abc_decor_view_status_guard = 0x7f060005;
    public static int abc_decor_view_status_guard_light = 0x7f060006;
    public static int abc_hint_foreground_material_dark = 0x7f060007;
    public static int abc_hint_foreground_material_light = 0x7f060008;
    public static int abc_primary_text_disable_only_material_dark = 0x7f060009;
    public static int abc_primary_text_disable_only_material_light = 0x7f06000a;
    public static int abc_primary_text_material_dark = 0x7f06000b;
    public static int abc_primary_text_material_light = 0x7f06000c;
    public static int abc_search_url_text = 0x7f06000d;
    public static int abc_search_url_text_normal = 0x7f06000e;
    public static int abc_search_url_text_pressed = 0x7f06000f;
    public static int abc_search_url_text_selected = 0x7f060010;
    public static int abc_secondary_text_material_dark = 0x7f060011;
    public static int abc_secondary_text_material_light = 0x7f060012;
    public static int abc_tint_btn_checkable = 0x7f060013;
    public static int abc_tint_default = 0x7f060014;
    public static int abc_tint_edittext = 0x7f060015;
    public static int abc_tint_seek_thumb = 0x7f060016;
    public static int abc_tint_spinner = 0x7f060017;
    public static int abc_tint_switch_track = 0x7f060018;
    public static int accent_material_dark = 0x7f060019;
    public static int accent_material_light = 0x7f06001a;
    /**
     * The low part jumps from 0x001a for accent_material_light to 0x0020 here, so neighbouring IDs
     * are not always one apart.
     */
    public static int androidx_core_ripple_material_light = 0x7f060020;
    public static int androidx_core_secondary_text_default_material_light = 0x7f060021;
    public static int background_floating_material_dark = 0x7f060028;
    public static int background_floating_material_light = 0x7f060029;
    public static int background_material_dark = 0x7f06002a;
    public static int background_material_light = 0x7f06002b;
    /**
     * The value is an identifier, not a color: black holds 0x7f06002d, and nothing in that number
     * encodes a shade.
     */
    public static int black = 0x7f06002d;
    /**
     * Names sort by character, so bobtail__white_95_percent (0x7f06004b) comes before
     * bobtail_app_detail_bg (0x7f06004c), because '_' (0x5f) sorts before 'a' (0x61).
     */
    public static int bobtail__white_95_percent = 0x7f06004b;
    public static int bobtail_app_detail_bg = 0x7f06004c;
    public static int bobtail_app_detail_line_bg = 0x7f06004d;
    public static int bobtail_app_detail_stroke_bg = 0x7f06004e;
    public static int bobtail_background_black = 0x7f06004f;
    public static int bobtail_background_blue = 0x7f060050;
    public static int bobtail_background_text = 0x7f060051;
    public static int bobtail_bannner_bg = 0x7f060052;
    public static int bobtail_bannner_des_color = 0x7f060053;
    public static int bobtail_bannner_title_color = 0x7f060054;
    public static int bobtail_black = 0x7f060055;
    public static int bobtail_color_white = 0x7f060056;
    public static int bobtail_end_page_70_percent_bg = 0x7f060057;
    public static int bobtail_end_page_bg_style_v2 = 0x7f060058;
    public static int bobtail_end_page_detail_color = 0x7f060059;
    public static int bobtail_end_page_detail_half_percent_white_color = 0x7f06005a;
    public static int bobtail_end_page_light_red = 0x7f06005b;
    public static int bobtail_end_page_title_color = 0x7f06005c;
    /**
     * The low part skips from 0x005c for bobtail_end_page_title_color to 0x005e here.
     */
    public static int bobtail_txt_common_color = 0x7f06005e;
    public static int bright_foreground_disabled_material_dark = 0x7f06005f;
    public static int bright_foreground_disabled_material_light = 0x7f060060;
    public static int bright_foreground_inverse_material_dark = 0x7f060061;
    public static int bright_foreground_inverse_material_light = 0x7f060062;
    public static int bright_foreground_material_dark = 0x7f060063;
    public static int bright_foreground_material_light = 0x7f060064;
    public static int button_material_dark = 0x7f060065;
    public static int button_material_light = 0x7f060066;
    public static int button_text_selector = 0x7f060067;
    public static int cardview_dark_background = 0x7f060068;
    public static int cardview_light_background = 0x7f060069;
    public static int cardview_shadow_end_color = 0x7f06006a;
    public static int cardview_shadow_start_color = 0x7f06006b;
    public static int colorAccent = 0x7f06006e;
    public static int colorPrimaryDark = 0x7f060072;
    /**
     * The largest jump in the class is here: colorPrimaryDark holds 0x7f060072 and this entry
     * holds 0x7f0601e3, 369 values later.
     */
    public static int dim_foreground_disabled_material_dark = 0x7f0601e3;
    public static int dim_foreground_disabled_material_light = 0x7f0601e4;
    public static int dim_foreground_material_dark = 0x7f0601e5;
    public static int dim_foreground_material_light = 0x7f0601e6;
    public static int ec_store_window_background = 0x7f0601e7;
    public static int error_color_material_dark = 0x7f0601e8;
    public static int error_color_material_light = 0x7f0601e9;
    public static int foreground_material_dark = 0x7f0601f2;
    public static int foreground_material_light = 0x7f0601f3;
    public static int highlighted_text_material_dark = 0x7f0601f7;
    public static int highlighted_text_material_light = 0x7f0601f8;
    /**
     * ksad_88_white (0x7f0601ff) precedes ksad_99_black (0x7f060200) because digits are compared
     * as characters. The number in a name bears no relation to its ID.
     */
    public static int ksad_88_white = 0x7f0601ff;
    public static int ksad_99_black = 0x7f060200;
    public static int ksad_99_white = 0x7f060201;
    public static int ksad_black_6c = 0x7f060202;
    public static int ksad_black_alpha100 = 0x7f060203;
    public static int ksad_black_alpha20 = 0x7f060204;
    public static int ksad_black_alpha35 = 0x7f060205;
    public static int ksad_black_alpha50 = 0x7f060206;
    public static int ksad_default_dialog_bg_color = 0x7f060207;
    public static int ksad_default_privacy_link_color = 0x7f060208;
    public static int ksad_default_shake_btn_bg_color = 0x7f060209;
    public static int ksad_gray_9c = 0x7f06020a;
    public static int ksad_jinniu_end_origin_color = 0x7f06020b;
    public static int ksad_no_title_common_dialog_negativebtn_color = 0x7f06020c;
    public static int ksad_no_title_common_dialog_positivebtn_color = 0x7f06020d;
    public static int ksad_play_again_horizontal_bg = 0x7f06020e;
    public static int ksad_play_again_horizontal_bg_light = 0x7f06020f;
    public static int ksad_playable_pre_tips_icon_bg = 0x7f060210;
    public static int ksad_reward_main_color = 0x7f060211;
    public static int ksad_reward_original_price = 0x7f060212;
    public static int ksad_reward_undone_color = 0x7f060213;
    public static int ksad_secondary_btn_color = 0x7f060214;
    public static int ksad_shake_icon_bg_start_color = 0x7f060215;
    public static int ksad_splash_endcard_appdesc_color = 0x7f060216;
    public static int ksad_splash_endcard_appversion_color = 0x7f060217;
    public static int ksad_splash_endcard_bg_color = 0x7f060218;
    public static int ksad_splash_endcard_developer_color = 0x7f060219;
    public static int ksad_splash_endcard_name_color = 0x7f06021a;
    public static int ksad_splash_endcard_ompliance_color = 0x7f06021b;
    public static int ksad_splash_endcard_title_color = 0x7f06021c;
    public static int ksad_text_black_222 = 0x7f06021d;
    public static int ksad_translucent = 0x7f06021e;
    public static int ksad_white = 0x7f06021f;
    public static int ksad_white_alpha_20 = 0x7f060220;
    /**
     * The low part jumps from 0x0220 for ksad_white_alpha_20 to 0x022f here.
     */
    public static int material_blue_grey_800 = 0x7f06022f;
    public static int material_blue_grey_900 = 0x7f060230;
    public static int material_blue_grey_950 = 0x7f060231;
    public static int material_deep_teal_200 = 0x7f060233;
    public static int material_deep_teal_500 = 0x7f060234;
    public static int material_grey_100 = 0x7f060235;
    public static int material_grey_300 = 0x7f060236;
    /**
     * material_grey_50 (0x7f060237) sits after material_grey_300 and before material_grey_600
     * because '5' is compared as a character, not as the number fifty.
     */
    public static int material_grey_50 = 0x7f060237;
    public static int material_grey_600 = 0x7f060238;
    public static int material_grey_800 = 0x7f060239;
    public static int material_grey_850 = 0x7f06023a;
    public static int material_grey_900 = 0x7f06023b;
    /**
     * Digits in the name are not the value: meta_ad_color_999999 holds 0x7f060252. Uppercase
     * EEEEEF sorts before lowercase f7f7f7, which gives 0x7f060253 and 0x7f060254 to the next two
     * fields.
     */
    public static int meta_ad_color_999999 = 0x7f060252;
    public static int meta_ad_color_EEEEEF = 0x7f060253;
    public static int meta_ad_color_f7f7f7 = 0x7f060254;
    public static int meta_ad_native_video_des_color = 0x7f060255;
    public static int meta_ad_native_video_title_color = 0x7f060256;
    /**
     * After the meta_ad group ends at 0x0256, the low part jumps to 0x028c here.
     */
    public static int notification_action_color_filter = 0x7f06028c;
    public static int notification_icon_bg_color = 0x7f06028d;
    public static int notification_material_background_media_default_color = 0x7f06028e;
    public static int primary_dark_material_dark = 0x7f06029a;
    public static int primary_dark_material_light = 0x7f06029b;
    public static int primary_material_dark = 0x7f06029c;
    public static int primary_material_light = 0x7f06029d;
    public static int primary_text_default_material_dark = 0x7f06029e;
    public static int primary_text_default_material_light = 0x7f06029f;
    public static int primary_text_disabled_material_dark = 0x7f0602a0;
    public static int primary_text_disabled_material_light = 0x7f0602a1;
    /**
     * The low part jumps from 0x02a1 for primary_text_disabled_material_light to 0x02cd here.
     */
    public static int purple_200 = 0x7f0602cd;
    public static int purple_500 = 0x7f0602ce;
    public static int purple_700 = 0x7f0602cf;
    public static int ripple_material_dark = 0x7f0602d9;
    public static int ripple_material_light = 0x7f0602da;
    public static int secondary_text_default_material_dark = 0x7f0602dc;
    public static int secondary_text_default_material_light = 0x7f0602dd;
    public static int secondary_text_disabled_material_dark = 0x7f0602de;
    public static int secondary_text_disabled_material_light = 0x7f0602df;
    public static int switch_thumb_disabled_material_dark = 0x7f0602e4;
    public static int switch_thumb_disabled_material_light = 0x7f0602e5;
    public static int switch_thumb_material_dark = 0x7f0602e6;
    public static int switch_thumb_material_light = 0x7f0602e7;
    public static int switch_thumb_normal_material_dark = 0x7f0602e8;
    public static int switch_thumb_normal_material_light = 0x7f0602e9;
    public static int teal_200 = 0x7f0602ea;
    public static int teal_700 = 0x7f0602eb;
    public static int tooltip_background_dark = 0x7f0602f8;
    public static int tooltip_background_light = 0x7f0602f9;
    public static int tt_appdownloader_notification_material_background_color = 0x7f0602fb;
    public static int tt_appdownloader_notification_title_color = 0x7f0602fc;
    /**
     * The s-numbered entries follow string order: s1 (0x02fd), s13 (0x02fe), s18 (0x02ff), s4
     * (0x0300), s8 (0x0301). Ascending IDs therefore do not follow the numbers in the names.
     */
    public static int tt_appdownloader_s1 = 0x7f0602fd;
    public static int tt_appdownloader_s13 = 0x7f0602fe;
    public static int tt_appdownloader_s18 = 0x7f0602ff;
    public static int tt_appdownloader_s4 = 0x7f060300;
    public static int tt_appdownloader_s8 = 0x7f060301;
    /**
     * ttdownloader_transparent sorts after every tt_appdownloader entry because '_' (0x5f)
     * precedes 'd' (0x64) at the third character.
     */
    public static int ttdownloader_transparent = 0x7f060302;
    /**
     * white is 0x7f060314 and white_color is 0x7f060329. Although the names differ only by a
     * suffix, the IDs are 21 apart, so no ID can be derived from another.
     */
    public static int white = 0x7f060314;
    public static int white_color = 0x7f060329;

    /**
     * Private and never called inside the class, so no instance is ever made. The 170 fields above
     * are reached through the class name.
     */
    private R$color() {}
}
