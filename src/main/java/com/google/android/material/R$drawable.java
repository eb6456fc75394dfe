/*
 * Maps drawable resource names to the int identifiers that Android resource lookups, such as
 * Resources.getDrawable or ContextCompat.getDrawable, take as their argument. Each field holds one
 * identifier. Nothing here loads or checks a drawable, so a wrong value only shows at run time, as
 * a Resources.NotFoundException or a different image. The fields are static but not final, so they
 * are not compile-time constants. Their reads are resolved at run time, and they cannot be used as
 * case labels in a switch statement.
 */
package com.google.android.material;

public final class R$drawable {
    /**
     * The private constructor stops the class from being instantiated. Every member is a static
     * field, so callers read R$drawable.name directly and never need an object.
     */
    private R$drawable() {
    }

    /**
     * The fields run in alphabetical order of their names, and the values rise with that order,
     * starting at 2131230749 here. Callers should still pass each field by name rather than work
     * out one identifier from a neighbouring one.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230749;
    public static int abc_action_bar_item_background_material = 2131230750;
    public static int abc_btn_borderless_material = 2131230751;
    public static int abc_btn_check_material = 2131230752;
    public static int abc_btn_check_material_anim = 2131230753;
    /**
     * These two names differ only in their numeric suffix, 000 and 015, yet they are separate
     * entries with the consecutive values 2131230754 and 2131230755. The suffix is part of the
     * name, not an index that can be added to an identifier.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131230754;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230755;
    public static int abc_btn_colored_material = 2131230756;
    public static int abc_btn_default_mtrl_shape = 2131230757;
    public static int abc_btn_radio_material = 2131230758;
    public static int abc_btn_radio_material_anim = 2131230759;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230760;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230761;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230762;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230763;
    public static int abc_cab_background_internal_bg = 2131230764;
    public static int abc_cab_background_top_material = 2131230765;
    public static int abc_cab_background_top_mtrl_alpha = 2131230766;
    public static int abc_control_background_material = 2131230767;
    public static int abc_dialog_material_background = 2131230768;
    public static int abc_edit_text_material = 2131230769;
    public static int abc_ic_ab_back_material = 2131230770;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230771;
    public static int abc_ic_clear_material = 2131230772;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230773;
    public static int abc_ic_go_search_api_material = 2131230774;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230775;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230776;
    public static int abc_ic_menu_overflow_material = 2131230777;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230778;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230779;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230780;
    public static int abc_ic_search_api_material = 2131230781;
    public static int abc_ic_voice_search_api_material = 2131230782;
    public static int abc_item_background_holo_dark = 2131230783;
    public static int abc_item_background_holo_light = 2131230784;
    public static int abc_list_divider_material = 2131230785;
    public static int abc_list_divider_mtrl_alpha = 2131230786;
    public static int abc_list_focused_holo = 2131230787;
    public static int abc_list_longpressed_holo = 2131230788;
    public static int abc_list_pressed_holo_dark = 2131230789;
    public static int abc_list_pressed_holo_light = 2131230790;
    public static int abc_list_selector_background_transition_holo_dark = 2131230791;
    public static int abc_list_selector_background_transition_holo_light = 2131230792;
    public static int abc_list_selector_disabled_holo_dark = 2131230793;
    public static int abc_list_selector_disabled_holo_light = 2131230794;
    public static int abc_list_selector_holo_dark = 2131230795;
    public static int abc_list_selector_holo_light = 2131230796;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230797;
    public static int abc_popup_background_mtrl_mult = 2131230798;
    public static int abc_ratingbar_indicator_material = 2131230799;
    public static int abc_ratingbar_material = 2131230800;
    public static int abc_ratingbar_small_material = 2131230801;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230802;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230803;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230804;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230805;
    public static int abc_scrubber_track_mtrl_alpha = 2131230806;
    public static int abc_seekbar_thumb_material = 2131230807;
    public static int abc_seekbar_tick_mark_material = 2131230808;
    public static int abc_seekbar_track_material = 2131230809;
    public static int abc_spinner_mtrl_am_alpha = 2131230810;
    public static int abc_spinner_textfield_background_material = 2131230811;
    /**
     * The values are not contiguous. The previous field is 2131230811 and this one is 2131230814,
     * so adding 1 to abc_spinner_textfield_background_material gives a value that no field in this
     * class holds.
     */
    public static int abc_switch_thumb_material = 2131230814;
    public static int abc_switch_track_mtrl_alpha = 2131230815;
    public static int abc_tab_indicator_material = 2131230816;
    public static int abc_tab_indicator_mtrl_alpha = 2131230817;
    public static int abc_text_cursor_material = 2131230818;
    /**
     * Another gap: abc_text_cursor_material is 2131230818 and this field is 2131230822, four
     * apart. Offset arithmetic between neighbouring fields breaks here too.
     */
    public static int abc_textfield_activated_mtrl_alpha = 2131230822;
    public static int abc_textfield_default_mtrl_alpha = 2131230823;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230824;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230825;
    public static int abc_textfield_search_material = 2131230826;
    public static int abc_vector_test = 2131230827;
    /**
     * From here the prefixes change from abc_ to avd_, btn_, design_ and others, and the gaps
     * widen, for example from 2131230827 to 2131230855. Grouping by prefix shows only in the
     * names, not in the values.
     */
    public static int avd_hide_password = 2131230855;
    public static int avd_show_password = 2131230856;
    /**
     * The step from avd_show_password at 2131230856 to this field at 2131231390 is over five
     * hundred. This shows that alphabetical neighbours here can sit far apart in value.
     */
    public static int btn_checkbox_checked_mtrl = 2131231390;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231391;
    public static int btn_checkbox_unchecked_mtrl = 2131231392;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231393;
    public static int btn_radio_off_mtrl = 2131231397;
    public static int btn_radio_off_to_on_mtrl_animation = 2131231398;
    public static int btn_radio_on_mtrl = 2131231399;
    public static int btn_radio_on_to_off_mtrl_animation = 2131231400;
    public static int design_fab_background = 2131231431;
    public static int design_ic_visibility = 2131231432;
    public static int design_ic_visibility_off = 2131231433;
    public static int design_password_eye = 2131231434;
    public static int design_snackbar_background = 2131231435;
    /**
     * The ic_ entries are spaced unevenly: 2131231672 here, then 2131231699 for the keyboard icon,
     * 27 apart. The mtrl-named icons below follow from 2131231742.
     */
    public static int ic_clock_black_24dp = 2131231672;
    public static int ic_keyboard_black_24dp = 2131231699;
    public static int ic_mtrl_checked_circle = 2131231742;
    public static int ic_mtrl_chip_checked_black = 2131231743;
    public static int ic_mtrl_chip_checked_circle = 2131231744;
    public static int ic_mtrl_chip_close_circle = 2131231745;
    /**
     * The material_ entries from here to material_ic_menu_arrow_up_black_24dp form one unbroken
     * run, 2131232656 through 2131232665. That run is a property of these values only, not a rule
     * for the rest of the class.
     */
    public static int material_cursor_drawable = 2131232656;
    public static int material_ic_calendar_black_24dp = 2131232657;
    public static int material_ic_clear_black_24dp = 2131232658;
    public static int material_ic_edit_black_24dp = 2131232659;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131232660;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131232661;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131232662;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131232663;
    public static int material_ic_menu_arrow_down_black_24dp = 2131232664;
    public static int material_ic_menu_arrow_up_black_24dp = 2131232665;
    public static int mtrl_dialog_background = 2131232706;
    public static int mtrl_dropdown_arrow = 2131232707;
    public static int mtrl_ic_arrow_drop_down = 2131232708;
    public static int mtrl_ic_arrow_drop_up = 2131232709;
    public static int mtrl_ic_cancel = 2131232710;
    public static int mtrl_ic_error = 2131232711;
    public static int mtrl_navigation_bar_item_background = 2131232712;
    public static int mtrl_popupmenu_background = 2131232713;
    public static int mtrl_popupmenu_background_dark = 2131232714;
    public static int mtrl_tabs_default_indicator = 2131232715;
    /**
     * The notification_ entries are consecutive up to notification_icon_background at 2131232727,
     * then skip to 2131232729 for notification_template_icon_bg.
     */
    public static int navigation_empty_icon = 2131232719;
    public static int notification_action_background = 2131232720;
    public static int notification_bg = 2131232721;
    public static int notification_bg_low = 2131232722;
    public static int notification_bg_low_normal = 2131232723;
    public static int notification_bg_low_pressed = 2131232724;
    public static int notification_bg_normal = 2131232725;
    public static int notification_bg_normal_pressed = 2131232726;
    public static int notification_icon_background = 2131232727;
    public static int notification_template_icon_bg = 2131232729;
    public static int notification_template_icon_low_bg = 2131232730;
    public static int notification_tile_bg = 2131232731;
    public static int notify_panel_notification_icon_bg = 2131232732;
    /**
     * Because each field is public and not final, any code may assign a new value to it. Every
     * later read in the same process, through any caller, then sees that value instead of the one
     * written here.
     */
    public static int test_custom_background = 2131233026;
    public static int tooltip_frame_dark = 2131233035;
    /**
     * This is the last and highest identifier in the class, 2131233036, one above
     * tooltip_frame_dark at 2131233035.
     */
    public static int tooltip_frame_light = 2131233036;
}
