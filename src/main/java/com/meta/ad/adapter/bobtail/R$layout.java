/*
 * Maps each layout name to an int identifier that code can pass wherever a layout resource is
 * expected. Every value is a public static int starting 0x7f0d, and the values rise strictly down
 * the listing, so each is unique. The fields are not final, so they are read at run time and
 * cannot serve as switch case labels. The private constructor blocks instantiation.
 */
package com.meta.ad.adapter.bobtail;

public final class R$layout {
    /**
     * The 28 abc-prefixed names hold the unbroken run 0x7f0d0000 to 0x7f0d001b. Any count or range
     * derived from that is incidental, not a rule callers may rely on.
     */
    public static int abc_action_bar_title_item = 0x7f0d0000;
    public static int abc_action_bar_up_container = 0x7f0d0001;
    public static int abc_action_menu_item_layout = 0x7f0d0002;
    public static int abc_action_menu_layout = 0x7f0d0003;
    public static int abc_action_mode_bar = 0x7f0d0004;
    public static int abc_action_mode_close_item_material = 0x7f0d0005;
    public static int abc_activity_chooser_view = 0x7f0d0006;
    public static int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;
    public static int abc_alert_dialog_material = 0x7f0d0009;
    public static int abc_alert_dialog_title_material = 0x7f0d000a;
    public static int abc_cascading_menu_item_layout = 0x7f0d000b;
    public static int abc_dialog_title_material = 0x7f0d000c;
    public static int abc_expanded_menu_layout = 0x7f0d000d;
    public static int abc_list_menu_item_checkbox = 0x7f0d000e;
    public static int abc_list_menu_item_icon = 0x7f0d000f;
    public static int abc_list_menu_item_layout = 0x7f0d0010;
    public static int abc_list_menu_item_radio = 0x7f0d0011;
    public static int abc_popup_menu_header_item_layout = 0x7f0d0012;
    public static int abc_popup_menu_item_layout = 0x7f0d0013;
    public static int abc_screen_content_include = 0x7f0d0014;
    public static int abc_screen_simple = 0x7f0d0015;
    public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
    public static int abc_screen_toolbar = 0x7f0d0017;
    public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
    public static int abc_search_view = 0x7f0d0019;
    public static int abc_select_dialog_material = 0x7f0d001a;
    public static int abc_tooltip = 0x7f0d001b;
    /**
     * activity_bobtail_web follows abc_tooltip at 0x7f0d001b with 0x7f0d0020. The four values in
     * between belong to no name here.
     */
    public static int activity_bobtail_web = 0x7f0d0020;
    /**
     * The bobtail-prefixed layouts run from 0x7f0d00b3 up to 0x7f0d00d1 without gaps. That is 31
     * names, each still addressed only by its own field.
     */
    public static int bobtail_activity_reward_video = 0x7f0d00b3;
    public static int bobtail_app_detail_full_dialog = 0x7f0d00b4;
    public static int bobtail_app_detail_full_dialog_list_head = 0x7f0d00b5;
    public static int bobtail_app_detail_listview_item = 0x7f0d00b6;
    public static int bobtail_app_privacy_dialog = 0x7f0d00b7;
    public static int bobtail_app_tips_install = 0x7f0d00b8;
    public static int bobtail_appinfo_download_dialog = 0x7f0d00b9;
    public static int bobtail_banner_view = 0x7f0d00ba;
    public static int bobtail_confirm_dialog_view = 0x7f0d00bb;
    public static int bobtail_detailed_reason_footview = 0x7f0d00bc;
    public static int bobtail_detailed_reason_item_view = 0x7f0d00bd;
    public static int bobtail_detailed_reason_view = 0x7f0d00be;
    public static int bobtail_dislike_view = 0x7f0d00bf;
    /**
     * The numeric suffixes do not track the values. bobtail_ending_page_01 is 0x7f0d00c1 and
     * bobtail_ending_page_04 is 0x7f0d00c2, one apart even though suffixes 02 and 03 have no
     * field. Code picking a page by number must map suffix to field explicitly, not add the suffix
     * to a base value.
     */
    public static int bobtail_ending_page = 0x7f0d00c0;
    public static int bobtail_ending_page_01 = 0x7f0d00c1;
    public static int bobtail_ending_page_04 = 0x7f0d00c2;
    public static int bobtail_ending_page_05 = 0x7f0d00c3;
    public static int bobtail_ending_page_06 = 0x7f0d00c4;
    public static int bobtail_ending_page_07 = 0x7f0d00c5;
    public static int bobtail_ending_page_08 = 0x7f0d00c6;
    public static int bobtail_ending_page_09 = 0x7f0d00c7;
    public static int bobtail_ending_page_10 = 0x7f0d00c8;
    public static int bobtail_ending_page_11 = 0x7f0d00c9;
    public static int bobtail_ending_page_12 = 0x7f0d00ca;
    public static int bobtail_landing_page = 0x7f0d00cb;
    public static int bobtail_splash_screen = 0x7f0d00cc;
    /**
     * The three numbered banners and the default one hold 0x7f0d00cd to 0x7f0d00d0. The default is
     * just another field, and nothing here makes it a fallback when a numbered one is absent.
     */
    public static int bobtail_video_bottom_banner_01 = 0x7f0d00cd;
    public static int bobtail_video_bottom_banner_02 = 0x7f0d00ce;
    public static int bobtail_video_bottom_banner_03 = 0x7f0d00cf;
    public static int bobtail_video_bottom_banner_default = 0x7f0d00d0;
    public static int bobtail_widget_splash_ad = 0x7f0d00d1;
    /**
     * The notification layouts jump to 0x7f0d045c after 0x7f0d00d1, and within the group values
     * skip again, for example 0x7f0d0467 to 0x7f0d046b.
     */
    public static int notification_action = 0x7f0d045c;
    public static int notification_action_tombstone = 0x7f0d045d;
    public static int notification_template_custom_big = 0x7f0d0466;
    public static int notification_template_icon_group = 0x7f0d0467;
    public static int notification_template_part_chronometer = 0x7f0d046b;
    public static int notification_template_part_time = 0x7f0d046c;
    public static int pandora_event_preview = 0x7f0d046e;
    public static int select_dialog_item_material = 0x7f0d0497;
    public static int select_dialog_multichoice_material = 0x7f0d0498;
    public static int select_dialog_singlechoice_material = 0x7f0d0499;
    public static int support_simple_spinner_dropdown_item = 0x7f0d049d;
    public static int view_fs_video_top_layout = 0x7f0d04cc;
    /**
     * view_reward_video_top_layout holds 0x7f0d050d, the largest layout value in this class.
     */
    public static int view_reward_video_top_layout = 0x7f0d050d;

    /**
     * The private constructor keeps this holder from being instantiated. Only the static fields
     * are used.
     */
    private R$layout() {
    }
}
