/*
 * Holds integer identifiers for drawable resources as public static fields, one per name, so other
 * code can refer to a drawable through a named field instead of a bare number. Nothing here reads
 * or changes the fields after they are set. Their values are assigned once when the class is first
 * initialized, which happens on the first access to any field. No call order is needed beyond
 * that, and no other state is shared.
 */
package com.meta.box.friend;

/**
 * The class is final, so nothing can subclass it, and it serves only as a namespace for the static
 * fields below.
 */
public final class R$drawable {
  /**
   * These fields are not final, so they are not compile-time constants: each use is a field read
   * at run time, and none of them can be a case label in a switch statement, which needs constant
   * expressions, so compare them with if/else chains instead.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f08001d;
  
  /**
   * The values rise down the file in the same order as the names, and each one is distinct, so an
   * identifier maps back to exactly one field.
   */
  public static int abc_action_bar_item_background_material = 0x7f08001e;
  
  public static int abc_btn_borderless_material = 0x7f08001f;
  
  public static int abc_btn_check_material = 0x7f080020;
  
  public static int abc_btn_check_material_anim = 0x7f080021;
  
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f080022;
  
  public static int abc_btn_check_to_on_mtrl_015 = 0x7f080023;
  
  public static int abc_btn_colored_material = 0x7f080024;
  
  public static int abc_btn_default_mtrl_shape = 0x7f080025;
  
  public static int abc_btn_radio_material = 0x7f080026;
  
  public static int abc_btn_radio_material_anim = 0x7f080027;
  
  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080028;
  
  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080029;
  
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f08002a;
  
  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f08002b;
  
  public static int abc_cab_background_internal_bg = 0x7f08002c;
  
  public static int abc_cab_background_top_material = 0x7f08002d;
  
  public static int abc_cab_background_top_mtrl_alpha = 0x7f08002e;
  
  public static int abc_control_background_material = 0x7f08002f;
  
  public static int abc_dialog_material_background = 0x7f080030;
  
  public static int abc_edit_text_material = 0x7f080031;
  
  public static int abc_ic_ab_back_material = 0x7f080032;
  
  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f080033;
  
  public static int abc_ic_clear_material = 0x7f080034;
  
  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080035;
  
  public static int abc_ic_go_search_api_material = 0x7f080036;
  
  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080037;
  
  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080038;
  
  public static int abc_ic_menu_overflow_material = 0x7f080039;
  
  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08003a;
  
  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f08003b;
  
  public static int abc_ic_menu_share_mtrl_alpha = 0x7f08003c;
  
  public static int abc_ic_search_api_material = 0x7f08003d;
  
  public static int abc_ic_voice_search_api_material = 0x7f08003e;
  
  public static int abc_item_background_holo_dark = 0x7f08003f;
  
  public static int abc_item_background_holo_light = 0x7f080040;
  
  public static int abc_list_divider_material = 0x7f080041;
  
  public static int abc_list_divider_mtrl_alpha = 0x7f080042;
  
  public static int abc_list_focused_holo = 0x7f080043;
  
  public static int abc_list_longpressed_holo = 0x7f080044;
  
  public static int abc_list_pressed_holo_dark = 0x7f080045;
  
  public static int abc_list_pressed_holo_light = 0x7f080046;
  
  public static int abc_list_selector_background_transition_holo_dark = 0x7f080047;
  
  public static int abc_list_selector_background_transition_holo_light = 0x7f080048;
  
  public static int abc_list_selector_disabled_holo_dark = 0x7f080049;
  
  public static int abc_list_selector_disabled_holo_light = 0x7f08004a;
  
  public static int abc_list_selector_holo_dark = 0x7f08004b;
  
  public static int abc_list_selector_holo_light = 0x7f08004c;
  
  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f08004d;
  
  public static int abc_popup_background_mtrl_mult = 0x7f08004e;
  
  public static int abc_ratingbar_indicator_material = 0x7f08004f;
  
  public static int abc_ratingbar_material = 0x7f080050;
  
  public static int abc_ratingbar_small_material = 0x7f080051;
  
  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080052;
  
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080053;
  
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080054;
  
  public static int abc_scrubber_primary_mtrl_alpha = 0x7f080055;
  
  public static int abc_scrubber_track_mtrl_alpha = 0x7f080056;
  
  public static int abc_seekbar_thumb_material = 0x7f080057;
  
  public static int abc_seekbar_tick_mark_material = 0x7f080058;
  
  public static int abc_seekbar_track_material = 0x7f080059;
  
  public static int abc_spinner_mtrl_am_alpha = 0x7f08005a;
  
  public static int abc_spinner_textfield_background_material = 0x7f08005b;
  
  public static int abc_star_black_48dp = 0x7f08005c;
  
  public static int abc_star_half_black_48dp = 0x7f08005d;
  
  public static int abc_switch_thumb_material = 0x7f08005e;
  
  public static int abc_switch_track_mtrl_alpha = 0x7f08005f;
  
  public static int abc_tab_indicator_material = 0x7f080060;
  
  public static int abc_tab_indicator_mtrl_alpha = 0x7f080061;
  
  public static int abc_text_cursor_material = 0x7f080062;
  
  public static int abc_text_select_handle_left_mtrl = 0x7f080063;
  
  public static int abc_text_select_handle_middle_mtrl = 0x7f080064;
  
  public static int abc_text_select_handle_right_mtrl = 0x7f080065;
  
  public static int abc_textfield_activated_mtrl_alpha = 0x7f080066;
  
  public static int abc_textfield_default_mtrl_alpha = 0x7f080067;
  
  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080068;
  
  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080069;
  
  public static int abc_textfield_search_material = 0x7f08006a;
  
  /**
   * From here to the next field the value jumps from 0x7f08006b to 0x7f080087, a step of 28, not
   * 1, so an identifier can never be found by adding an offset to a neighbour.
   */
  public static int abc_vector_test = 0x7f08006b;
  
  public static int avd_hide_password = 0x7f080087;
  
  public static int avd_show_password = 0x7f080088;
  
  /**
   * The jump from the previous field is larger still, ending at 0x7f08029e, which shows again that
   * adjacent names do not imply adjacent values.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f08029e;
  
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08029f;
  
  public static int btn_checkbox_unchecked_mtrl = 0x7f0802a0;
  
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0802a1;
  
  /**
   * Even inside one naming run the numbers can skip: the value before this is 0x7f0802a1 and this
   * one is 0x7f0802a5, leaving a gap of four.
   */
  public static int btn_radio_off_mtrl = 0x7f0802a5;
  
  public static int btn_radio_off_to_on_mtrl_animation = 0x7f0802a6;
  
  public static int btn_radio_on_mtrl = 0x7f0802a7;
  
  public static int btn_radio_on_to_off_mtrl_animation = 0x7f0802a8;
  
  /**
   * Each field is read by name only; if a field is renamed, every caller must be changed too,
   * because nothing else links a name to its number.
   */
  public static int design_fab_background = 0x7f0802c7;
  
  public static int design_ic_visibility = 0x7f0802c8;
  
  public static int design_ic_visibility_off = 0x7f0802c9;
  
  public static int design_password_eye = 0x7f0802ca;
  
  public static int design_snackbar_background = 0x7f0802cb;
  
  /**
   * The value here moves from 0x7f0802cb to 0x7f0803b8, and the next field moves again to
   * 0x7f0803d3, so any table indexed by these values would be sparse.
   */
  public static int ic_clock_black_24dp = 0x7f0803b8;
  
  public static int ic_keyboard_black_24dp = 0x7f0803d3;
  
  public static int ic_mtrl_checked_circle = 0x7f0803fe;
  
  public static int ic_mtrl_chip_checked_black = 0x7f0803ff;
  
  public static int ic_mtrl_chip_checked_circle = 0x7f080400;
  
  public static int ic_mtrl_chip_close_circle = 0x7f080401;
  
  /**
   * Values in this run step by exactly one through the following fields up to 0x7f080799, the only
   * stretch of this length with no gaps.
   */
  public static int material_cursor_drawable = 0x7f080790;
  
  public static int material_ic_calendar_black_24dp = 0x7f080791;
  
  public static int material_ic_clear_black_24dp = 0x7f080792;
  
  public static int material_ic_edit_black_24dp = 0x7f080793;
  
  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080794;
  
  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080795;
  
  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080796;
  
  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080797;
  
  public static int material_ic_menu_arrow_down_black_24dp = 0x7f080798;
  
  public static int material_ic_menu_arrow_up_black_24dp = 0x7f080799;
  
  public static int mtrl_dialog_background = 0x7f0807c2;
  
  public static int mtrl_dropdown_arrow = 0x7f0807c3;
  
  public static int mtrl_ic_arrow_drop_down = 0x7f0807c4;
  
  public static int mtrl_ic_arrow_drop_up = 0x7f0807c5;
  
  public static int mtrl_ic_cancel = 0x7f0807c6;
  
  public static int mtrl_ic_error = 0x7f0807c7;
  
  /**
   * The previous field holds 0x7f0807c7 and this one 0x7f0807c9, skipping one value.
   */
  public static int mtrl_popupmenu_background = 0x7f0807c9;
  
  public static int mtrl_popupmenu_background_dark = 0x7f0807ca;
  
  public static int mtrl_tabs_default_indicator = 0x7f0807cb;
  
  public static int navigation_empty_icon = 0x7f0807cf;
  
  public static int notification_action_background = 0x7f0807d0;
  
  public static int notification_bg = 0x7f0807d1;
  
  public static int notification_bg_low = 0x7f0807d2;
  
  public static int notification_bg_low_normal = 0x7f0807d3;
  
  public static int notification_bg_low_pressed = 0x7f0807d4;
  
  public static int notification_bg_normal = 0x7f0807d5;
  
  public static int notification_bg_normal_pressed = 0x7f0807d6;
  
  public static int notification_icon_background = 0x7f0807d7;
  
  public static int notification_template_icon_bg = 0x7f0807d9;
  
  public static int notification_template_icon_low_bg = 0x7f0807da;
  
  public static int notification_tile_bg = 0x7f0807db;
  
  public static int notify_panel_notification_icon_bg = 0x7f0807dc;
  
  /**
   * The value jumps to 0x7f080902 here and on to 0x7f08090b at the next field, a step of nine.
   */
  public static int test_custom_background = 0x7f080902;
  
  public static int tooltip_frame_dark = 0x7f08090b;
  
  /**
   * This field and the one above hold consecutive values, 0x7f08090b and 0x7f08090c, and this is
   * the highest value in the class.
   */
  public static int tooltip_frame_light = 0x7f08090c;
  
  /**
   * The private constructor stops any instance from being created, so the fields are reached only
   * through the class name.
   */
  private R$drawable() {}
}
