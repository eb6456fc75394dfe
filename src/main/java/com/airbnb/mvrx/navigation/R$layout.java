/*
 * Holds integer IDs for layout resources, one public static int per layout name, so other code can
 * refer to a layout by number instead of by its name. The class has no methods or state beyond
 * these fields; callers only read a field and use its value. The fields are not final, so each
 * value is read at runtime rather than folded into callers, and an assignment anywhere would
 * change what every later reader sees.
 */
package com.airbnb.mvrx.navigation;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside; the dollar sign is an ordinary legal character in a Java identifier,
 * and fields are reached as R$layout.name.
 */
public final class R$layout {

        /**
         * Names run in alphabetical order and the values rise with them, from 0x7f0d0000 here to
         * 0x7f0d04ad on the last field; because no field is final, none is a constant expression,
         * so a switch cannot use these fields as case labels and a dispatch on a layout ID has to
         * use if/else comparisons instead.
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
         * The values skip here: abc_tooltip holds 0x7f0d001b and this field 0x7f0d00d7, so
         * 0x7f0d001c through 0x7f0d00d6 belong to no field in this class; never derive one ID by
         * adding an offset to another, since abc_tooltip plus one names nothing here.
         */
        public static int custom_dialog = 0x7f0d00d7;
        public static int design_bottom_navigation_item = 0x7f0d00dc;
        public static int design_bottom_sheet_dialog = 0x7f0d00dd;
        public static int design_layout_snackbar = 0x7f0d00de;
        public static int design_layout_snackbar_include = 0x7f0d00df;
        public static int design_layout_tab_icon = 0x7f0d00e0;
        public static int design_layout_tab_text = 0x7f0d00e1;
        public static int design_menu_item_action_area = 0x7f0d00e2;
        public static int design_navigation_item = 0x7f0d00e3;
        public static int design_navigation_item_header = 0x7f0d00e4;
        public static int design_navigation_item_separator = 0x7f0d00e5;
        public static int design_navigation_item_subheader = 0x7f0d00e6;
        public static int design_navigation_menu = 0x7f0d00e7;
        public static int design_navigation_menu_item = 0x7f0d00e8;
        public static int design_text_input_end_icon = 0x7f0d00e9;
        public static int design_text_input_start_icon = 0x7f0d00ea;
        /**
         * Another gap: design_text_input_start_icon holds 0x7f0d00ea and this field 0x7f0d041e, so
         * fields that sit next to each other in the list are not always next to each other in
         * value.
         */
        public static int material_chip_input_combo = 0x7f0d041e;
        public static int material_clock_display = 0x7f0d041f;
        public static int material_clock_display_divider = 0x7f0d0420;
        public static int material_clock_period_toggle = 0x7f0d0421;
        public static int material_clock_period_toggle_land = 0x7f0d0422;
        public static int material_clockface_textview = 0x7f0d0423;
        public static int material_clockface_view = 0x7f0d0424;
        public static int material_radial_view_group = 0x7f0d0425;
        public static int material_textinput_timepicker = 0x7f0d0426;
        public static int material_time_chip = 0x7f0d0427;
        public static int material_time_input = 0x7f0d0428;
        public static int material_timepicker = 0x7f0d0429;
        public static int material_timepicker_dialog = 0x7f0d042a;
        public static int material_timepicker_textinput_display = 0x7f0d042b;
        /**
         * The values jump again, from 0x7f0d042b on material_timepicker_textinput_display to
         * 0x7f0d043e here; anything that iterates over a range of layout IDs would meet values
         * with no field.
         */
        public static int mtrl_alert_dialog = 0x7f0d043e;
        public static int mtrl_alert_dialog_actions = 0x7f0d043f;
        public static int mtrl_alert_dialog_title = 0x7f0d0440;
        public static int mtrl_alert_select_dialog_item = 0x7f0d0441;
        public static int mtrl_alert_select_dialog_multichoice = 0x7f0d0442;
        public static int mtrl_alert_select_dialog_singlechoice = 0x7f0d0443;
        public static int mtrl_calendar_day = 0x7f0d0444;
        public static int mtrl_calendar_day_of_week = 0x7f0d0445;
        public static int mtrl_calendar_days_of_week = 0x7f0d0446;
        public static int mtrl_calendar_horizontal = 0x7f0d0447;
        public static int mtrl_calendar_month = 0x7f0d0448;
        public static int mtrl_calendar_month_labeled = 0x7f0d0449;
        public static int mtrl_calendar_month_navigation = 0x7f0d044a;
        public static int mtrl_calendar_months = 0x7f0d044b;
        public static int mtrl_calendar_vertical = 0x7f0d044c;
        public static int mtrl_calendar_year = 0x7f0d044d;
        public static int mtrl_layout_snackbar = 0x7f0d044e;
        public static int mtrl_layout_snackbar_include = 0x7f0d044f;
        public static int mtrl_navigation_rail_item = 0x7f0d0450;
        public static int mtrl_picker_actions = 0x7f0d0451;
        public static int mtrl_picker_dialog = 0x7f0d0452;
        public static int mtrl_picker_fullscreen = 0x7f0d0453;
        public static int mtrl_picker_header_dialog = 0x7f0d0454;
        public static int mtrl_picker_header_fullscreen = 0x7f0d0455;
        public static int mtrl_picker_header_selection_text = 0x7f0d0456;
        public static int mtrl_picker_header_title_text = 0x7f0d0457;
        public static int mtrl_picker_header_toggle = 0x7f0d0458;
        public static int mtrl_picker_text_input_date = 0x7f0d0459;
        public static int mtrl_picker_text_input_date_range = 0x7f0d045a;
        /**
         * One value is skipped: mtrl_picker_text_input_date_range holds 0x7f0d045a and this field
         * 0x7f0d045c, so 0x7f0d045b has no field in this class.
         */
        public static int notification_action = 0x7f0d045c;
        public static int notification_action_tombstone = 0x7f0d045d;
        /**
         * From 0x7f0d045d on notification_action_tombstone the values jump to 0x7f0d0466 here,
         * leaving eight values with no field.
         */
        public static int notification_template_custom_big = 0x7f0d0466;
        public static int notification_template_icon_group = 0x7f0d0467;
        /**
         * The values skip 0x7f0d0468 through 0x7f0d046a, going from
         * notification_template_icon_group at 0x7f0d0467 straight to 0x7f0d046b.
         */
        public static int notification_template_part_chronometer = 0x7f0d046b;
        public static int notification_template_part_time = 0x7f0d046c;
        /**
         * A large gap follows notification_template_part_time at 0x7f0d046c, and the values resume
         * at 0x7f0d0497 with this field.
         */
        public static int select_dialog_item_material = 0x7f0d0497;
        public static int select_dialog_multichoice_material = 0x7f0d0498;
        public static int select_dialog_singlechoice_material = 0x7f0d0499;
        public static int support_simple_spinner_dropdown_item = 0x7f0d049d;
        /**
         * Fields whose names start with test_ are plain public fields like every other; nothing in
         * the class sets them apart or limits who may read them.
         */
        public static int test_action_chip = 0x7f0d049f;
        public static int test_chip_zero_corner_radius = 0x7f0d04a0;
        public static int test_design_checkbox = 0x7f0d04a1;
        public static int test_design_radiobutton = 0x7f0d04a2;
        public static int test_navigation_bar_item_layout = 0x7f0d04a3;
        public static int test_reflow_chipgroup = 0x7f0d04a4;
        public static int test_toolbar = 0x7f0d04a5;
        public static int test_toolbar_custom_background = 0x7f0d04a6;
        public static int test_toolbar_elevation = 0x7f0d04a7;
        public static int test_toolbar_surface = 0x7f0d04a8;
        /**
         * The five text_view fields hold consecutive values, 0x7f0d04a9 through 0x7f0d04ad, and
         * the last of them is the highest value in the class.
         */
        public static int text_view_with_line_height_from_appearance = 0x7f0d04a9;
        public static int text_view_with_line_height_from_layout = 0x7f0d04aa;
        public static int text_view_with_line_height_from_style = 0x7f0d04ab;
        public static int text_view_with_theme_line_height = 0x7f0d04ac;
        public static int text_view_without_line_height = 0x7f0d04ad;

        /**
         * With this private constructor and no other, the static fields are the only use of the
         * class; no code outside it can create an R$layout object.
         */
        private R$layout() {}
    }
