/*
 * Holds integer IDs for string resources, one public static int per string name, so other code can
 * refer to a string by number instead of by its name. The class has no methods; its only content
 * is these fields and a private constructor. The fields are not final, so they are read at runtime
 * and cannot serve as switch case labels, and any assignment to one changes it for every later
 * reader.
 */
package com.airbnb.mvrx.navigation;

/**
 * Final with only a private constructor, the class cannot be subclassed or instantiated from
 * outside; fields are reached as R$string.name.
 */
public final class R$string {

        /**
         * The values rise with the alphabetical order of the names, but the first field holds
         * 0x7f130002, so 0x7f130000 and 0x7f130001 belong to no field in this class.
         */
        public static int abc_action_bar_home_description = 0x7f130002;
        public static int abc_action_bar_up_description = 0x7f130003;
        public static int abc_action_menu_overflow_description = 0x7f130004;
        public static int abc_action_mode_done = 0x7f130005;
        public static int abc_activity_chooser_view_see_all = 0x7f130006;
        public static int abc_activitychooserview_choose_application = 0x7f130007;
        public static int abc_capital_off = 0x7f130008;
        public static int abc_capital_on = 0x7f130009;
        public static int abc_menu_alt_shortcut_label = 0x7f13000a;
        public static int abc_menu_ctrl_shortcut_label = 0x7f13000b;
        public static int abc_menu_delete_shortcut_label = 0x7f13000c;
        public static int abc_menu_enter_shortcut_label = 0x7f13000d;
        public static int abc_menu_function_shortcut_label = 0x7f13000e;
        public static int abc_menu_meta_shortcut_label = 0x7f13000f;
        public static int abc_menu_shift_shortcut_label = 0x7f130010;
        public static int abc_menu_space_shortcut_label = 0x7f130011;
        public static int abc_menu_sym_shortcut_label = 0x7f130012;
        public static int abc_prepend_shortcut_label = 0x7f130013;
        public static int abc_search_hint = 0x7f130014;
        public static int abc_searchview_description_clear = 0x7f130015;
        public static int abc_searchview_description_query = 0x7f130016;
        public static int abc_searchview_description_search = 0x7f130017;
        public static int abc_searchview_description_submit = 0x7f130018;
        public static int abc_searchview_description_voice = 0x7f130019;
        public static int abc_shareactionprovider_share_with = 0x7f13001a;
        public static int abc_shareactionprovider_share_with_application = 0x7f13001b;
        public static int abc_toolbar_collapse_description = 0x7f13001c;
        /**
         * The values skip here: abc_toolbar_collapse_description holds 0x7f13001c and this field
         * 0x7f130080, so computing one ID as another plus an offset would land on values that name
         * nothing here.
         */
        public static int appbar_scrolling_view_behavior = 0x7f130080;
        /**
         * Another gap, from 0x7f130080 to 0x7f13011a; only bottomsheet_action_expand_halfway
         * directly follows at 0x7f13011b.
         */
        public static int bottom_sheet_behavior = 0x7f13011a;
        public static int bottomsheet_action_expand_halfway = 0x7f13011b;
        /**
         * The three character_counter fields hold consecutive values 0x7f130138 to 0x7f13013a,
         * after a gap from 0x7f13011b.
         */
        public static int character_counter_content_description = 0x7f130138;
        public static int character_counter_overflowed_content_description = 0x7f130139;
        public static int character_counter_pattern = 0x7f13013a;
        /**
         * From here to nav_app_bar_open_drawer_description most fields sit apart in value, for
         * example 0x7f130143 here and 0x7f13014e on the next field, so list position says nothing
         * about distance in value.
         */
        public static int chip_text = 0x7f130143;
        public static int clear_text_end_icon_content_description = 0x7f13014e;
        /**
         * The values jump from 0x7f13014e to 0x7f130224 here, then again to 0x7f130260 on the next
         * field.
         */
        public static int error_icon_content_description = 0x7f130224;
        public static int exposed_dropdown_menu_content_description = 0x7f130260;
        /**
         * The two fab_transformation fields are consecutive, 0x7f13026b and 0x7f13026c, and the
         * values then jump to 0x7f13037d.
         */
        public static int fab_transformation_scrim_behavior = 0x7f13026b;
        public static int fab_transformation_sheet_behavior = 0x7f13026c;
        public static int hide_bottom_view_on_scroll_behavior = 0x7f13037d;
        public static int icon_content_description = 0x7f13039a;
        public static int item_view_role_description = 0x7f1303d5;
        /**
         * The same name appears in R$layout with a different value, 0x7f0d0420 there against
         * 0x7f130454 here, so a bare name does not say which resource is meant; always qualify it
         * by class.
         */
        public static int material_clock_display_divider = 0x7f130454;
        public static int material_clock_toggle_content_description = 0x7f130455;
        public static int material_hour_selection = 0x7f130456;
        public static int material_hour_suffix = 0x7f130457;
        public static int material_minute_selection = 0x7f130458;
        public static int material_minute_suffix = 0x7f130459;
        /**
         * The five material_motion_easing fields run consecutively from 0x7f13045a to 0x7f13045e,
         * inside an unbroken run that continues to 0x7f130467.
         */
        public static int material_motion_easing_accelerated = 0x7f13045a;
        public static int material_motion_easing_decelerated = 0x7f13045b;
        public static int material_motion_easing_emphasized = 0x7f13045c;
        public static int material_motion_easing_linear = 0x7f13045d;
        public static int material_motion_easing_standard = 0x7f13045e;
        public static int material_slider_range_end = 0x7f13045f;
        public static int material_slider_range_start = 0x7f130460;
        public static int material_timepicker_am = 0x7f130461;
        public static int material_timepicker_clock_mode_description = 0x7f130462;
        public static int material_timepicker_hour = 0x7f130463;
        public static int material_timepicker_minute = 0x7f130464;
        public static int material_timepicker_pm = 0x7f130465;
        public static int material_timepicker_select_time = 0x7f130466;
        public static int material_timepicker_text_input_mode_description = 0x7f130467;
        /**
         * After material_timepicker_text_input_mode_description at 0x7f130467 the values jump to
         * 0x7f1304c1, then run without a gap through mtrl_picker_toggle_to_year_selection at
         * 0x7f1304e3.
         */
        public static int mtrl_badge_numberless_content_description = 0x7f1304c1;
        public static int mtrl_chip_close_icon_content_description = 0x7f1304c2;
        public static int mtrl_exceed_max_badge_number_content_description = 0x7f1304c3;
        public static int mtrl_exceed_max_badge_number_suffix = 0x7f1304c4;
        public static int mtrl_picker_a11y_next_month = 0x7f1304c5;
        public static int mtrl_picker_a11y_prev_month = 0x7f1304c6;
        public static int mtrl_picker_announce_current_selection = 0x7f1304c7;
        public static int mtrl_picker_cancel = 0x7f1304c8;
        public static int mtrl_picker_confirm = 0x7f1304c9;
        public static int mtrl_picker_date_header_selected = 0x7f1304ca;
        public static int mtrl_picker_date_header_title = 0x7f1304cb;
        public static int mtrl_picker_date_header_unselected = 0x7f1304cc;
        public static int mtrl_picker_day_of_week_column_header = 0x7f1304cd;
        public static int mtrl_picker_invalid_format = 0x7f1304ce;
        public static int mtrl_picker_invalid_format_example = 0x7f1304cf;
        public static int mtrl_picker_invalid_format_use = 0x7f1304d0;
        public static int mtrl_picker_invalid_range = 0x7f1304d1;
        public static int mtrl_picker_navigate_to_year_description = 0x7f1304d2;
        public static int mtrl_picker_out_of_range = 0x7f1304d3;
        public static int mtrl_picker_range_header_only_end_selected = 0x7f1304d4;
        public static int mtrl_picker_range_header_only_start_selected = 0x7f1304d5;
        public static int mtrl_picker_range_header_selected = 0x7f1304d6;
        public static int mtrl_picker_range_header_title = 0x7f1304d7;
        public static int mtrl_picker_range_header_unselected = 0x7f1304d8;
        public static int mtrl_picker_save = 0x7f1304d9;
        public static int mtrl_picker_text_input_date_hint = 0x7f1304da;
        public static int mtrl_picker_text_input_date_range_end_hint = 0x7f1304db;
        public static int mtrl_picker_text_input_date_range_start_hint = 0x7f1304dc;
        public static int mtrl_picker_text_input_day_abbr = 0x7f1304dd;
        public static int mtrl_picker_text_input_month_abbr = 0x7f1304de;
        public static int mtrl_picker_text_input_year_abbr = 0x7f1304df;
        public static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1304e0;
        public static int mtrl_picker_toggle_to_day_selection = 0x7f1304e1;
        public static int mtrl_picker_toggle_to_text_input_mode = 0x7f1304e2;
        public static int mtrl_picker_toggle_to_year_selection = 0x7f1304e3;
        /**
         * The values skip from 0x7f1304e3 to 0x7f1304ed; the two nav_app_bar fields are
         * consecutive.
         */
        public static int nav_app_bar_navigate_up_description = 0x7f1304ed;
        public static int nav_app_bar_open_drawer_description = 0x7f1304ee;
        /**
         * This field and the four path_password fields hold consecutive values 0x7f13059a to
         * 0x7f13059e, after a gap from 0x7f1304ee.
         */
        public static int password_toggle_content_description = 0x7f13059a;
        public static int path_password_eye = 0x7f13059b;
        public static int path_password_eye_mask_strike_through = 0x7f13059c;
        public static int path_password_eye_mask_visible = 0x7f13059d;
        public static int path_password_strike_through = 0x7f13059e;
        /**
         * The last two fields, at 0x7f1307a0 and 0x7f1307ec, are the widest apart of any
         * neighbours near the end, and 0x7f1307ec is the highest value in the class.
         */
        public static int search_menu_title = 0x7f1307a0;
        public static int status_bar_notification_info_overflow = 0x7f1307ec;

        /**
         * The private constructor is the only one, so no code outside the class can create an
         * R$string object.
         */
        private R$string() {}
    }
