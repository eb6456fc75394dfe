/*
 * Holds integer ids, one per public static int field, read through the class itself: the private
 * constructor blocks instances and the final modifier blocks subclasses. Fields are listed in name
 * order, and their values rise with that order, but they are not contiguous, so no id can be
 * worked out from another by arithmetic. The fields are not final, so they are not compile-time
 * constants. Callers read the current value at run time, and any assignment to a field changes it
 * for every later reader.
 */
package com.meta.audio.core;

/**
 * Suppresses the unused warnings that would otherwise be raised for each field that has no reader.
 */
@SuppressWarnings("unused")
public final class R$layout {
  /**
   * The first 28 fields run without a break from 2131558400 to 2131558427, so inside this run each
   * value is its predecessor plus one.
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
   * A jump comes before this field: abc_tooltip is 2131558427 and this is 2131558565, a gap of
   * 138, so stepping by one from an earlier id never reaches this one.
   */
  public static int audio_micconfirm_dialog = 2131558565;

  public static int custom_dialog = 2131558615;

  /**
   * The 15 design fields again step by one, from 2131558620 to 2131558634; the gap before them is
   * 5, counted from custom_dialog at 2131558615.
   */
  public static int design_bottom_navigation_item = 2131558620;

  public static int design_bottom_sheet_dialog = 2131558621;

  public static int design_layout_snackbar = 2131558622;

  public static int design_layout_snackbar_include = 2131558623;

  public static int design_layout_tab_icon = 2131558624;

  public static int design_layout_tab_text = 2131558625;

  public static int design_menu_item_action_area = 2131558626;

  public static int design_navigation_item = 2131558627;

  public static int design_navigation_item_header = 2131558628;

  public static int design_navigation_item_separator = 2131558629;

  public static int design_navigation_item_subheader = 2131558630;

  public static int design_navigation_menu = 2131558631;

  public static int design_navigation_menu_item = 2131558632;

  public static int design_text_input_end_icon = 2131558633;

  public static int design_text_input_start_icon = 2131558634;

  /**
   * The largest gap in this class sits here: 2131559454 minus 2131558634 is 820.
   */
  public static int material_chip_input_combo = 2131559454;

  public static int material_clock_display = 2131559455;

  public static int material_clock_display_divider = 2131559456;

  public static int material_clock_period_toggle = 2131559457;

  public static int material_clock_period_toggle_land = 2131559458;

  public static int material_clockface_textview = 2131559459;

  public static int material_clockface_view = 2131559460;

  public static int material_radial_view_group = 2131559461;

  public static int material_textinput_timepicker = 2131559462;

  public static int material_time_chip = 2131559463;

  public static int material_time_input = 2131559464;

  public static int material_timepicker = 2131559465;

  public static int material_timepicker_dialog = 2131559466;

  public static int material_timepicker_textinput_display = 2131559467;

  /**
   * A gap of 19 separates this run of 18 consecutive fields, 2131559486 to 2131559503, from the
   * last material field at 2131559467.
   */
  public static int mtrl_alert_dialog = 2131559486;

  public static int mtrl_alert_dialog_actions = 2131559487;

  public static int mtrl_alert_dialog_title = 2131559488;

  public static int mtrl_alert_select_dialog_item = 2131559489;

  public static int mtrl_alert_select_dialog_multichoice = 2131559490;

  public static int mtrl_alert_select_dialog_singlechoice = 2131559491;

  public static int mtrl_calendar_day = 2131559492;

  public static int mtrl_calendar_day_of_week = 2131559493;

  public static int mtrl_calendar_days_of_week = 2131559494;

  public static int mtrl_calendar_horizontal = 2131559495;

  public static int mtrl_calendar_month = 2131559496;

  public static int mtrl_calendar_month_labeled = 2131559497;

  public static int mtrl_calendar_month_navigation = 2131559498;

  public static int mtrl_calendar_months = 2131559499;

  public static int mtrl_calendar_vertical = 2131559500;

  public static int mtrl_calendar_year = 2131559501;

  public static int mtrl_layout_snackbar = 2131559502;

  public static int mtrl_layout_snackbar_include = 2131559503;

  /**
   * The value 2131559504 is skipped between mtrl_layout_snackbar_include and this field, so
   * neighbours that share a prefix can still differ by more than one.
   */
  public static int mtrl_picker_actions = 2131559505;

  public static int mtrl_picker_dialog = 2131559506;

  public static int mtrl_picker_fullscreen = 2131559507;

  public static int mtrl_picker_header_dialog = 2131559508;

  public static int mtrl_picker_header_fullscreen = 2131559509;

  public static int mtrl_picker_header_selection_text = 2131559510;

  public static int mtrl_picker_header_title_text = 2131559511;

  public static int mtrl_picker_header_toggle = 2131559512;

  public static int mtrl_picker_text_input_date = 2131559513;

  public static int mtrl_picker_text_input_date_range = 2131559514;

  public static int notification_action = 2131559516;

  public static int notification_action_tombstone = 2131559517;

  /**
   * The two notification groups are split by a gap of 9 (2131559517 to 2131559526), and another
   * gap of 4 follows at notification_template_part_chronometer (2131559527 to 2131559531).
   */
  public static int notification_template_custom_big = 2131559526;

  public static int notification_template_icon_group = 2131559527;

  public static int notification_template_part_chronometer = 2131559531;

  public static int notification_template_part_time = 2131559532;

  public static int select_dialog_item_material = 2131559575;

  public static int select_dialog_multichoice_material = 2131559576;

  public static int select_dialog_singlechoice_material = 2131559577;

  public static int support_simple_spinner_dropdown_item = 2131559581;

  /**
   * Single values are skipped before this field (2131559582) and before test_reflow_chipgroup
   * (2131559587), so the 9 test fields cover a span of 10 values, 2131559583 to 2131559592.
   */
  public static int test_action_chip = 2131559583;

  public static int test_chip_zero_corner_radius = 2131559584;

  public static int test_design_checkbox = 2131559585;

  public static int test_design_radiobutton = 2131559586;

  public static int test_reflow_chipgroup = 2131559588;

  public static int test_toolbar = 2131559589;

  public static int test_toolbar_custom_background = 2131559590;

  public static int test_toolbar_elevation = 2131559591;

  public static int test_toolbar_surface = 2131559592;

  /**
   * The last five fields are consecutive, 2131559593 to 2131559597, and the final one holds the
   * highest value in the class.
   */
  public static int text_view_with_line_height_from_appearance = 2131559593;

  public static int text_view_with_line_height_from_layout = 2131559594;

  public static int text_view_with_line_height_from_style = 2131559595;

  public static int text_view_with_theme_line_height = 2131559596;

  public static int text_view_without_line_height = 2131559597;

  /**
   * Private and empty, so no instance can be made outside the class and all access goes through
   * the static fields.
   */
  private R$layout() {
  }
}
