/*
 * Holds forty-four named integer identifiers as public, non-final static fields of a final class
 * that has only a private constructor. Callers reach each value by name through the class, and
 * each read takes the current field value at run time. Values rise strictly in name order, with no
 * repeats.
 */
package com.meta.ad.baseadapter.tencent;

public final class R$layout {

    private R$layout() {}

    /**
     * The twenty-eight abc_ fields take consecutive values from 2131558400 to 2131558427 in name
     * order, so abc_tooltip is 2131558400 + 27.
     */
    public static int abc_action_bar_title_item = 2131558400;

    public static int abc_action_bar_up_container = 2131558401;

    public static int abc_action_menu_item_layout = 2131558402;

    public static int abc_action_menu_layout = 2131558403;

    public static int abc_action_mode_bar = 2131558404;

    public static int abc_action_mode_close_item_material = 2131558405;

    public static int abc_activity_chooser_view = 2131558406;

    public static int abc_activity_chooser_view_list_item = 2131558407;

    public static int abc_alert_dialog_button_bar_material = 2131558408;

    public static int abc_alert_dialog_material = 2131558409;

    public static int abc_alert_dialog_title_material = 2131558410;

    public static int abc_cascading_menu_item_layout = 2131558411;

    public static int abc_dialog_title_material = 2131558412;

    public static int abc_expanded_menu_layout = 2131558413;

    public static int abc_list_menu_item_checkbox = 2131558414;

    public static int abc_list_menu_item_icon = 2131558415;

    public static int abc_list_menu_item_layout = 2131558416;

    public static int abc_list_menu_item_radio = 2131558417;

    public static int abc_popup_menu_header_item_layout = 2131558418;

    public static int abc_popup_menu_item_layout = 2131558419;

    public static int abc_screen_content_include = 2131558420;

    public static int abc_screen_simple = 2131558421;

    public static int abc_screen_simple_overlay_action_mode = 2131558422;

    public static int abc_screen_toolbar = 2131558423;

    public static int abc_search_dropdown_item_icons_2line = 2131558424;

    public static int abc_search_view = 2131558425;

    public static int abc_select_dialog_material = 2131558426;

    public static int abc_tooltip = 2131558427;

    /**
     * custom_dialog jumps to 2131558615, 188 above abc_tooltip, and the later values climb
     * unevenly: 2131559416 to 2131559418 for the three layout_native_ fields, then 2131559476 for
     * meta_ad_tx_splash.
     */
    public static int custom_dialog = 2131558615;

    public static int layout_native_infeed_root = 2131559416;

    public static int layout_native_to_infeed_square = 2131559417;

    public static int layout_native_to_interstitial = 2131559418;

    public static int meta_ad_tx_splash = 2131559476;

    /**
     * The notification_ fields come in pairs of adjacent values (2131559516 and 2131559517,
     * 2131559526 and 2131559527, 2131559531 and 2131559532) with gaps between the pairs, so their
     * number cannot be read off their range.
     */
    public static int notification_action = 2131559516;

    public static int notification_action_tombstone = 2131559517;

    public static int notification_template_custom_big = 2131559526;

    public static int notification_template_icon_group = 2131559527;

    public static int notification_template_part_chronometer = 2131559531;

    public static int notification_template_part_time = 2131559532;

    public static int pandora_event_preview = 2131559534;

    public static int select_dialog_item_material = 2131559575;

    public static int select_dialog_multichoice_material = 2131559576;

    public static int select_dialog_singlechoice_material = 2131559577;

    public static int support_simple_spinner_dropdown_item = 2131559581;
}
