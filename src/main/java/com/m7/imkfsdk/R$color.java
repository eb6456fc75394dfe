/*
 * Maps color resource names to integer IDs with the 0x7f06 prefix; a field holds only the ID, and
 * the actual color comes from Resources or ContextCompat at run time. The fields are public static
 * ints with no other state. Their values rise in step with the field names sorted in
 * case-sensitive order, which lets a reader find a name's neighbourhood by its ID and the reverse.
 * The private constructor prevents instances.
 */
package com.m7.imkfsdk;

/**
 * The fields are non-final, so every read happens at run time and no value can serve as a switch
 * case label. An assignment to any field changes what every later reader in the process gets,
 * because the class holds one shared copy of each.
 */
public final class R$color {

    /**
     * Worked example: 0x7f060000 is 2130706432 plus 393216, or 2131099648 as a signed int,
     * positive because the top bit is clear. Its type byte 0x06 differs from the 0x01, 0x02 and
     * 0x05 used in the animation, animator and boolean tables, so no ID here equals one shown
     * there.
     */
    public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;

    public static int abc_background_cache_hint_selector_material_light = 0x7f060001;

    /**
     * An ID may name a single color or a color state list. getColor and getColorStateList both
     * take the same int, and which one fits depends on the resource, which this table does not
     * record.
     */
    public static int abc_btn_colored_borderless_text_material = 0x7f060002;

    public static int abc_btn_colored_text_material = 0x7f060003;

    public static int abc_color_highlight_material = 0x7f060004;

    public static int abc_decor_view_status_guard = 0x7f060005;

    public static int abc_decor_view_status_guard_light = 0x7f060006;

    /**
     * Each _dark and _light pair is two independent IDs. Choosing one for the current theme is the
     * caller's job, and nothing ties the pair together except the name.
     */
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
     * Entries 0x7f06001b to 0x7f06001d are absent between accent_material_light and all_black.
     * Gaps like this are normal, so no ID can be derived by adding an offset to a neighbour.
     */
    public static int all_black = 0x7f06001e;

    public static int all_white = 0x7f06001f;

    public static int androidx_core_ripple_material_light = 0x7f060020;

    public static int androidx_core_secondary_text_default_material_light = 0x7f060021;

    public static int background_floating_material_dark = 0x7f060028;

    public static int background_floating_material_light = 0x7f060029;

    public static int background_material_dark = 0x7f06002a;

    public static int background_material_light = 0x7f06002b;

    /**
     * The hex-like part of this name and of the color_ names is only part of the identifier. The
     * field holds resource ID 0x7f06002c, not an ARGB value, so it must go through a resolver
     * before it reaches methods such as View.setBackgroundColor that expect a color int.
     */
    public static int bg_gray_B3B3B3 = 0x7f06002c;

    public static int bright_foreground_disabled_material_dark = 0x7f06005f;

    public static int bright_foreground_disabled_material_light = 0x7f060060;

    public static int bright_foreground_inverse_material_dark = 0x7f060061;

    public static int bright_foreground_inverse_material_light = 0x7f060062;

    public static int bright_foreground_material_dark = 0x7f060063;

    public static int bright_foreground_material_light = 0x7f060064;

    public static int button_material_dark = 0x7f060065;

    public static int button_material_light = 0x7f060066;

    public static int cardview_dark_background = 0x7f060068;

    public static int cardview_light_background = 0x7f060069;

    public static int cardview_shadow_end_color = 0x7f06006a;

    public static int cardview_shadow_start_color = 0x7f06006b;

    public static int chatlist_bg = 0x7f06006c;

    public static int checkbox_themeable_attribute_color = 0x7f06006d;

    /**
     * The twenty color_ fields run from 0x7f06007a to 0x7f06018b in case-sensitive order: digits
     * first, then uppercase, then lowercase.
     */
    public static int color_00C922 = 0x7f06007a;

    public static int color_0D8BFF = 0x7f060088;

    public static int color_151515 = 0x7f06008f;

    public static int color_2684FF = 0x7f0600a2;

    public static int color_333333 = 0x7f0600aa;

    public static int color_3c3c3c = 0x7f0600b1;

    public static int color_666666 = 0x7f0600c3;

    public static int color_6d = 0x7f0600c9;

    public static int color_878787 = 0x7f0600d6;

    public static int color_999999 = 0x7f0600df;

    /**
     * color_FF6B6B (0x7f060142) sits ahead of color_d9d9d9 (0x7f060174) because uppercase F sorts
     * before lowercase d. Ignoring case would reverse the pair, so search the list with
     * case-sensitive order.
     */
    public static int color_FF6B6B = 0x7f060142;

    public static int color_d9d9d9 = 0x7f060174;

    public static int color_e6e6e6 = 0x7f060179;

    public static int color_e7 = 0x7f06017a;

    public static int color_ebebeb = 0x7f06017c;

    public static int color_ededed = 0x7f06017e;

    public static int color_f0 = 0x7f060180;

    public static int color_f5f5f5 = 0x7f060187;

    public static int color_f6 = 0x7f06018a;

    public static int color_f7f7f7 = 0x7f06018b;

    /**
     * The four default_menu_ IDs are consecutive, 0x7f0601b6 to 0x7f0601b9. The back and text
     * names and their press variants are separate fields, and swapping between normal and pressed
     * means passing a different int.
     */
    public static int default_menu_back = 0x7f0601b6;

    public static int default_menu_press_back = 0x7f0601b7;

    public static int default_menu_press_text = 0x7f0601b8;

    public static int default_menu_text = 0x7f0601b9;

    public static int design_bottom_navigation_shadow_color = 0x7f0601bd;

    public static int design_box_stroke_color = 0x7f0601be;

    public static int design_dark_default_color_background = 0x7f0601bf;

    public static int design_dark_default_color_error = 0x7f0601c0;

    public static int design_dark_default_color_on_background = 0x7f0601c1;

    public static int design_dark_default_color_on_error = 0x7f0601c2;

    public static int design_dark_default_color_on_primary = 0x7f0601c3;

    public static int design_dark_default_color_on_secondary = 0x7f0601c4;

    public static int design_dark_default_color_on_surface = 0x7f0601c5;

    public static int design_dark_default_color_primary = 0x7f0601c6;

    public static int design_dark_default_color_primary_dark = 0x7f0601c7;

    public static int design_dark_default_color_primary_variant = 0x7f0601c8;

    public static int design_dark_default_color_secondary = 0x7f0601c9;

    public static int design_dark_default_color_secondary_variant = 0x7f0601ca;

    public static int design_dark_default_color_surface = 0x7f0601cb;

    /**
     * The thirteen design_default_color_ IDs, 0x7f0601cc to 0x7f0601d8, match the thirteen
     * design_dark_default_color_ names one to one, 0x7f0601bf to 0x7f0601cb. For example,
     * background moves from 0x7f0601bf to 0x7f0601cc, a difference of 13. That offset holds only
     * for these listed values, so code should still read the named field.
     */
    public static int design_default_color_background = 0x7f0601cc;

    public static int design_default_color_error = 0x7f0601cd;

    public static int design_default_color_on_background = 0x7f0601ce;

    public static int design_default_color_on_error = 0x7f0601cf;

    public static int design_default_color_on_primary = 0x7f0601d0;

    public static int design_default_color_on_secondary = 0x7f0601d1;

    public static int design_default_color_on_surface = 0x7f0601d2;

    public static int design_default_color_primary = 0x7f0601d3;

    public static int design_default_color_primary_dark = 0x7f0601d4;

    public static int design_default_color_primary_variant = 0x7f0601d5;

    public static int design_default_color_secondary = 0x7f0601d6;

    public static int design_default_color_secondary_variant = 0x7f0601d7;

    public static int design_default_color_surface = 0x7f0601d8;

    public static int design_error = 0x7f0601d9;

    public static int design_fab_shadow_end_color = 0x7f0601da;

    public static int design_fab_shadow_mid_color = 0x7f0601db;

    public static int design_fab_shadow_start_color = 0x7f0601dc;

    public static int design_fab_stroke_end_inner_color = 0x7f0601dd;

    public static int design_fab_stroke_end_outer_color = 0x7f0601de;

    public static int design_fab_stroke_top_inner_color = 0x7f0601df;

    public static int design_fab_stroke_top_outer_color = 0x7f0601e0;

    public static int design_icon_tint = 0x7f0601e1;

    public static int design_snackbar_background_color = 0x7f0601e2;

    public static int dim_foreground_disabled_material_dark = 0x7f0601e3;

    public static int dim_foreground_disabled_material_light = 0x7f0601e4;

    public static int dim_foreground_material_dark = 0x7f0601e5;

    public static int dim_foreground_material_light = 0x7f0601e6;

    public static int error_color_material_dark = 0x7f0601e8;

    public static int error_color_material_light = 0x7f0601e9;

    public static int foreground_material_dark = 0x7f0601f2;

    public static int foreground_material_light = 0x7f0601f3;

    public static int grey = 0x7f0601f6;

    public static int highlighted_text_material_dark = 0x7f0601f7;

    public static int highlighted_text_material_light = 0x7f0601f8;

    public static int kf_hint_view = 0x7f0601fb;

    public static int kf_line = 0x7f0601fc;

    /**
     * kf_tag_select and kf_tag_unselect are adjacent IDs, 0x7f0601fd and 0x7f0601fe, and neither
     * refers to the other. Toggling a view between them means passing the other field each time.
     */
    public static int kf_tag_select = 0x7f0601fd;

    public static int kf_tag_unselect = 0x7f0601fe;

    public static int lightgrey = 0x7f06022a;

    public static int maincolor = 0x7f06022d;

    public static int maincolordark = 0x7f06022e;

    public static int material_blue_grey_800 = 0x7f06022f;

    public static int material_blue_grey_900 = 0x7f060230;

    public static int material_blue_grey_950 = 0x7f060231;

    public static int material_cursor_color = 0x7f060232;

    public static int material_deep_teal_200 = 0x7f060233;

    public static int material_deep_teal_500 = 0x7f060234;

    public static int material_grey_100 = 0x7f060235;

    public static int material_grey_300 = 0x7f060236;

    public static int material_grey_50 = 0x7f060237;

    public static int material_grey_600 = 0x7f060238;

    public static int material_grey_800 = 0x7f060239;

    public static int material_grey_850 = 0x7f06023a;

    public static int material_grey_900 = 0x7f06023b;

    public static int material_on_background_disabled = 0x7f06023c;

    public static int material_on_background_emphasis_high_type = 0x7f06023d;

    public static int material_on_background_emphasis_medium = 0x7f06023e;

    public static int material_on_primary_disabled = 0x7f06023f;

    public static int material_on_primary_emphasis_high_type = 0x7f060240;

    public static int material_on_primary_emphasis_medium = 0x7f060241;

    public static int material_on_surface_disabled = 0x7f060242;

    public static int material_on_surface_emphasis_high_type = 0x7f060243;

    public static int material_on_surface_emphasis_medium = 0x7f060244;

    public static int material_on_surface_stroke = 0x7f060245;

    public static int material_slider_active_tick_marks_color = 0x7f060246;

    public static int material_slider_active_track_color = 0x7f060247;

    public static int material_slider_halo_color = 0x7f060248;

    public static int material_slider_inactive_tick_marks_color = 0x7f060249;

    public static int material_slider_inactive_track_color = 0x7f06024a;

    public static int material_slider_thumb_color = 0x7f06024b;

    public static int material_timepicker_button_background = 0x7f06024c;

    public static int material_timepicker_button_stroke = 0x7f06024d;

    public static int material_timepicker_clock_text_color = 0x7f06024e;

    public static int material_timepicker_clockface = 0x7f06024f;

    public static int material_timepicker_modebutton_tint = 0x7f060250;

    /**
     * The mtrl_ block runs from 0x7f060257 to 0x7f060289, but 0x7f060272 to 0x7f060275 are skipped
     * after mtrl_indicator_text_color. Even inside one name family, IDs cannot be assumed to be
     * contiguous.
     */
    public static int mtrl_btn_bg_color_selector = 0x7f060257;

    public static int mtrl_btn_ripple_color = 0x7f060258;

    public static int mtrl_btn_stroke_color_selector = 0x7f060259;

    public static int mtrl_btn_text_btn_bg_color_selector = 0x7f06025a;

    public static int mtrl_btn_text_btn_ripple_color = 0x7f06025b;

    public static int mtrl_btn_text_color_disabled = 0x7f06025c;

    public static int mtrl_btn_text_color_selector = 0x7f06025d;

    public static int mtrl_btn_transparent_bg_color = 0x7f06025e;

    public static int mtrl_calendar_item_stroke_color = 0x7f06025f;

    public static int mtrl_calendar_selected_range = 0x7f060260;

    public static int mtrl_card_view_foreground = 0x7f060261;

    public static int mtrl_card_view_ripple = 0x7f060262;

    public static int mtrl_chip_background_color = 0x7f060263;

    public static int mtrl_chip_close_icon_tint = 0x7f060264;

    public static int mtrl_chip_surface_color = 0x7f060265;

    public static int mtrl_chip_text_color = 0x7f060266;

    public static int mtrl_choice_chip_background_color = 0x7f060267;

    public static int mtrl_choice_chip_ripple_color = 0x7f060268;

    public static int mtrl_choice_chip_text_color = 0x7f060269;

    public static int mtrl_error = 0x7f06026a;

    public static int mtrl_fab_bg_color_selector = 0x7f06026b;

    public static int mtrl_fab_icon_text_color_selector = 0x7f06026c;

    public static int mtrl_fab_ripple_color = 0x7f06026d;

    public static int mtrl_filled_background_color = 0x7f06026e;

    public static int mtrl_filled_icon_tint = 0x7f06026f;

    public static int mtrl_filled_stroke_color = 0x7f060270;

    public static int mtrl_indicator_text_color = 0x7f060271;

    public static int mtrl_navigation_item_background_color = 0x7f060276;

    public static int mtrl_navigation_item_icon_tint = 0x7f060277;

    public static int mtrl_navigation_item_text_color = 0x7f060278;

    public static int mtrl_on_primary_text_btn_text_color_selector = 0x7f060279;

    public static int mtrl_on_surface_ripple_color = 0x7f06027a;

    public static int mtrl_outlined_icon_tint = 0x7f06027b;

    public static int mtrl_outlined_stroke_color = 0x7f06027c;

    public static int mtrl_popupmenu_overlay_color = 0x7f06027d;

    public static int mtrl_scrim_color = 0x7f06027e;

    public static int mtrl_tabs_colored_ripple_color = 0x7f06027f;

    public static int mtrl_tabs_icon_color_selector = 0x7f060280;

    public static int mtrl_tabs_icon_color_selector_colored = 0x7f060281;

    public static int mtrl_tabs_legacy_text_color_selector = 0x7f060282;

    public static int mtrl_tabs_ripple_color = 0x7f060283;

    public static int mtrl_text_btn_text_color_selector = 0x7f060284;

    public static int mtrl_textinput_default_box_stroke_color = 0x7f060285;

    public static int mtrl_textinput_disabled_color = 0x7f060286;

    public static int mtrl_textinput_filled_box_default_background_color = 0x7f060287;

    public static int mtrl_textinput_focused_box_stroke_color = 0x7f060288;

    public static int mtrl_textinput_hovered_box_stroke_color = 0x7f060289;

    public static int notification_action_color_filter = 0x7f06028c;

    public static int notification_icon_bg_color = 0x7f06028d;

    public static int parent_dialog_bg = 0x7f06028f;

    public static int pickerview_bg_topbar = 0x7f060292;

    public static int pickerview_timebtn_nor = 0x7f060293;

    public static int pickerview_timebtn_pre = 0x7f060294;

    public static int pickerview_topbar_title = 0x7f060295;

    /**
     * The three pickerview_wheelview_textcolor_ IDs are consecutive, 0x7f060296 to 0x7f060298, and
     * each resolves on its own. Code that colours several parts of a wheel must read each field it
     * needs.
     */
    public static int pickerview_wheelview_textcolor_center = 0x7f060296;

    public static int pickerview_wheelview_textcolor_divider = 0x7f060297;

    public static int pickerview_wheelview_textcolor_out = 0x7f060298;

    public static int pointed = 0x7f060299;

    public static int primary_dark_material_dark = 0x7f06029a;

    public static int primary_dark_material_light = 0x7f06029b;

    public static int primary_material_dark = 0x7f06029c;

    public static int primary_material_light = 0x7f06029d;

    public static int primary_text_default_material_dark = 0x7f06029e;

    public static int primary_text_default_material_light = 0x7f06029f;

    public static int primary_text_disabled_material_dark = 0x7f0602a0;

    public static int primary_text_disabled_material_light = 0x7f0602a1;

    /**
     * radiobutton_themeable_attribute_color at 0x7f0602d0 follows 0x7f0602a1, a jump of 0x2f, or
     * 47, so 46 entry numbers in between have no field in this table.
     */
    public static int radiobutton_themeable_attribute_color = 0x7f0602d0;

    public static int ripple_material_dark = 0x7f0602d9;

    public static int ripple_material_light = 0x7f0602da;

    public static int robot_blue = 0x7f0602db;

    public static int secondary_text_default_material_dark = 0x7f0602dc;

    public static int secondary_text_default_material_light = 0x7f0602dd;

    public static int secondary_text_disabled_material_dark = 0x7f0602de;

    public static int secondary_text_disabled_material_light = 0x7f0602df;

    public static int sidebar_letter_normal = 0x7f0602e1;

    public static int sidebar_letter_pressed = 0x7f0602e2;

    public static int startcolor = 0x7f0602e3;

    public static int switch_thumb_disabled_material_dark = 0x7f0602e4;

    public static int switch_thumb_disabled_material_light = 0x7f0602e5;

    public static int switch_thumb_material_dark = 0x7f0602e6;

    public static int switch_thumb_material_light = 0x7f0602e7;

    public static int switch_thumb_normal_material_dark = 0x7f0602e8;

    public static int switch_thumb_normal_material_light = 0x7f0602e9;

    public static int test_mtrl_calendar_day = 0x7f0602ec;

    public static int test_mtrl_calendar_day_selected = 0x7f0602ed;

    public static int textcolor = 0x7f0602f7;

    public static int tooltip_background_dark = 0x7f0602f8;

    public static int tooltip_background_light = 0x7f0602f9;

    /**
     * transparent (0x7f0602fa) and ykf_transparent (0x7f060341) are distinct IDs. Nothing here
     * says they resolve to the same color, so one cannot be swapped for the other by name alone.
     */
    public static int transparent = 0x7f0602fa;

    public static int tv_red = 0x7f060303;

    public static int unread = 0x7f060304;

    /**
     * Names with a trailing _1 are separate adjacent IDs from their base names; for example,
     * 0x7f06032a and 0x7f06032b differ by one. Picking the variant is up to the caller.
     */
    public static int ykf_chat_activity_bg_default = 0x7f06032a;

    public static int ykf_chat_activity_bg_default_1 = 0x7f06032b;

    public static int ykf_chat_activity_default = 0x7f06032c;

    public static int ykf_chat_activity_default_1 = 0x7f06032d;

    public static int ykf_chat_time = 0x7f06032e;

    public static int ykf_color_bg_default = 0x7f06032f;

    public static int ykf_color_bg_default_1 = 0x7f060330;

    public static int ykf_color_default = 0x7f060331;

    public static int ykf_color_default_1 = 0x7f060332;

    public static int ykf_color_default_1_light_1 = 0x7f060333;

    public static int ykf_color_default_blue_bg = 0x7f060334;

    public static int ykf_color_default_light_1 = 0x7f060335;

    public static int ykf_help_unno = 0x7f060336;

    public static int ykf_help_unyes = 0x7f060337;

    public static int ykf_light_gray = 0x7f060338;

    /**
     * ykf_line_DDDDDD sorts between ykf_light_gray and ykf_no_helper because its uppercase suffix
     * comes after the shared ykf_li prefix. The case of the suffix does not change its place among
     * the ykf_ names.
     */
    public static int ykf_line_DDDDDD = 0x7f060339;

    public static int ykf_no_helper = 0x7f06033a;

    public static int ykf_point_no = 0x7f06033b;

    public static int ykf_required = 0x7f06033c;

    public static int ykf_theme_text_color_default = 0x7f06033d;

    public static int ykf_theme_text_color_default_1 = 0x7f06033e;

    public static int ykf_theme_text_dark_default = 0x7f06033f;

    public static int ykf_theme_text_dark_default_1 = 0x7f060340;

    public static int ykf_transparent = 0x7f060341;

    /**
     * ykfsdk_lite_blue is last at 0x7f060342 because underscore (0x5f) sorts before s (0x73),
     * which puts every ykf_ name ahead of it.
     */
    public static int ykfsdk_lite_blue = 0x7f060342;

    /**
     * With only a private constructor, no instance can exist, and every use goes through the
     * static fields above.
     */
    private R$color() {
    }
}
