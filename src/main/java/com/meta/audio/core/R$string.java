/*
 * Holds integer ids, one per public static int field, with the same layout as the sibling holders:
 * a final class, a private constructor, and non-final fields that are read at run time. Values
 * rise with the alphabetical order of the names but leave gaps, so code must look up each id by
 * its field. A name can appear in another holder with a different value. For example,
 * material_clock_display_divider is 2131952724 here but 2131559456 in R$layout, so the class
 * chosen decides which id is passed.
 */
package com.meta.audio.core;

@SuppressWarnings("unused")
public final class R$string {
  /**
   * The 27 fields that open the class are consecutive, 2131951618 through 2131951644.
   */
  public static int abc_action_bar_home_description = 2131951618;

  public static int abc_action_bar_up_description = 2131951619;

  public static int abc_action_menu_overflow_description = 2131951620;

  public static int abc_action_mode_done = 2131951621;

  public static int abc_activity_chooser_view_see_all = 2131951622;

  public static int abc_activitychooserview_choose_application = 2131951623;

  public static int abc_capital_off = 2131951624;

  public static int abc_capital_on = 2131951625;

  public static int abc_menu_alt_shortcut_label = 2131951626;

  public static int abc_menu_ctrl_shortcut_label = 2131951627;

  public static int abc_menu_delete_shortcut_label = 2131951628;

  public static int abc_menu_enter_shortcut_label = 2131951629;

  public static int abc_menu_function_shortcut_label = 2131951630;

  public static int abc_menu_meta_shortcut_label = 2131951631;

  public static int abc_menu_shift_shortcut_label = 2131951632;

  public static int abc_menu_space_shortcut_label = 2131951633;

  public static int abc_menu_sym_shortcut_label = 2131951634;

  public static int abc_prepend_shortcut_label = 2131951635;

  public static int abc_search_hint = 2131951636;

  public static int abc_searchview_description_clear = 2131951637;

  public static int abc_searchview_description_query = 2131951638;

  public static int abc_searchview_description_search = 2131951639;

  public static int abc_searchview_description_submit = 2131951640;

  public static int abc_searchview_description_voice = 2131951641;

  public static int abc_shareactionprovider_share_with = 2131951642;

  public static int abc_shareactionprovider_share_with_application = 2131951643;

  public static int abc_toolbar_collapse_description = 2131951644;

  /**
   * A gap of 100 separates this field from abc_toolbar_collapse_description (2131951644 to
   * 2131951744).
   */
  public static int appbar_scrolling_view_behavior = 2131951744;

  /**
   * bottom_sheet_behavior sorts before bottomsheet_action_expand_halfway because the underscore
   * has a lower character code than s, and the values follow the same order: 2131951898, then
   * 2131951899.
   */
  public static int bottom_sheet_behavior = 2131951898;

  public static int bottomsheet_action_expand_halfway = 2131951899;

  /**
   * The three character_counter fields are consecutive, 2131951928 to 2131951930.
   */
  public static int character_counter_content_description = 2131951928;

  public static int character_counter_overflowed_content_description = 2131951929;

  public static int character_counter_pattern = 2131951930;

  public static int chip_text = 2131951939;

  public static int clear_text_end_icon_content_description = 2131951950;

  /**
   * A gap of 214 comes before this field, counted from clear_text_end_icon_content_description at
   * 2131951950.
   */
  public static int error_icon_content_description = 2131952164;

  public static int exposed_dropdown_menu_content_description = 2131952224;

  public static int fab_transformation_scrim_behavior = 2131952235;

  public static int fab_transformation_sheet_behavior = 2131952236;

  public static int hide_bottom_view_on_scroll_behavior = 2131952509;

  public static int icon_content_description = 2131952538;

  public static int item_view_role_description = 2131952597;

  public static int legal_channel_name_characters = 2131952677;

  public static int material_clock_display_divider = 2131952724;

  public static int material_clock_toggle_content_description = 2131952725;

  public static int material_hour_selection = 2131952726;

  public static int material_hour_suffix = 2131952727;

  public static int material_minute_selection = 2131952728;

  public static int material_minute_suffix = 2131952729;

  /**
   * The slider pair starts 6 past material_minute_suffix (2131952729 to 2131952735), and the seven
   * timepicker fields then follow without a break through 2131952743.
   */
  public static int material_slider_range_end = 2131952735;

  public static int material_slider_range_start = 2131952736;

  public static int material_timepicker_am = 2131952737;

  public static int material_timepicker_clock_mode_description = 2131952738;

  public static int material_timepicker_hour = 2131952739;

  public static int material_timepicker_minute = 2131952740;

  public static int material_timepicker_pm = 2131952741;

  public static int material_timepicker_select_time = 2131952742;

  public static int material_timepicker_text_input_mode_description = 2131952743;

  /**
   * The three mic fields are consecutive ids, 2131952807 to 2131952809, a gap of 64 above
   * 2131952743.
   */
  public static int mic_cancel = 2131952807;

  public static int mic_permissions = 2131952808;

  public static int mic_permissions_open = 2131952809;

  /**
   * The 35 mtrl fields from here on run unbroken from 2131952833 to 2131952867, starting 24 above
   * mic_permissions_open.
   */
  public static int mtrl_badge_numberless_content_description = 2131952833;

  public static int mtrl_chip_close_icon_content_description = 2131952834;

  public static int mtrl_exceed_max_badge_number_content_description = 2131952835;

  public static int mtrl_exceed_max_badge_number_suffix = 2131952836;

  public static int mtrl_picker_a11y_next_month = 2131952837;

  public static int mtrl_picker_a11y_prev_month = 2131952838;

  public static int mtrl_picker_announce_current_selection = 2131952839;

  public static int mtrl_picker_cancel = 2131952840;

  public static int mtrl_picker_confirm = 2131952841;

  public static int mtrl_picker_date_header_selected = 2131952842;

  public static int mtrl_picker_date_header_title = 2131952843;

  public static int mtrl_picker_date_header_unselected = 2131952844;

  public static int mtrl_picker_day_of_week_column_header = 2131952845;

  public static int mtrl_picker_invalid_format = 2131952846;

  public static int mtrl_picker_invalid_format_example = 2131952847;

  public static int mtrl_picker_invalid_format_use = 2131952848;

  public static int mtrl_picker_invalid_range = 2131952849;

  public static int mtrl_picker_navigate_to_year_description = 2131952850;

  public static int mtrl_picker_out_of_range = 2131952851;

  public static int mtrl_picker_range_header_only_end_selected = 2131952852;

  public static int mtrl_picker_range_header_only_start_selected = 2131952853;

  public static int mtrl_picker_range_header_selected = 2131952854;

  public static int mtrl_picker_range_header_title = 2131952855;

  public static int mtrl_picker_range_header_unselected = 2131952856;

  public static int mtrl_picker_save = 2131952857;

  public static int mtrl_picker_text_input_date_hint = 2131952858;

  public static int mtrl_picker_text_input_date_range_end_hint = 2131952859;

  public static int mtrl_picker_text_input_date_range_start_hint = 2131952860;

  public static int mtrl_picker_text_input_day_abbr = 2131952861;

  public static int mtrl_picker_text_input_month_abbr = 2131952862;

  public static int mtrl_picker_text_input_year_abbr = 2131952863;

  public static int mtrl_picker_toggle_to_calendar_input_mode = 2131952864;

  public static int mtrl_picker_toggle_to_day_selection = 2131952865;

  public static int mtrl_picker_toggle_to_text_input_mode = 2131952866;

  public static int mtrl_picker_toggle_to_year_selection = 2131952867;

  public static int password_toggle_content_description = 2131953050;

  public static int path_password_eye = 2131953051;

  public static int path_password_eye_mask_strike_through = 2131953052;

  public static int path_password_eye_mask_visible = 2131953053;

  public static int path_password_strike_through = 2131953054;

  /**
   * The largest gap in this class comes before this field: 2131953568 minus 2131953054 is 514.
   */
  public static int search_menu_title = 2131953568;

  public static int status_bar_notification_info_overflow = 2131953644;

  /**
   * Private and empty; the class serves only as a holder for its static fields.
   */
  private R$string() {
  }
}
