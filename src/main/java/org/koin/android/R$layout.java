/*
 * Maps each layout name to an int identifier held in a public static field, so other code can name
 * a layout by field instead of writing a literal number. The class has no methods; callers just
 * read a field such as abc_tooltip and pass its value on. The fields are static but not final, so
 * they are not compile-time constants: each reader fetches the value when it runs rather than
 * having the number copied into its own compiled code.
 */
package org.koin.android;

public final class R$layout {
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
   * Values rise in declaration order, stepping by one through the abc_ entries from 0x7f0d0000 to
   * 0x7f0d001b, then jumping here to 0x7f0d00d7 and again below. No field's value can be worked
   * out from its position or its neighbours, so refer to each one by name.
   */
  public static int custom_dialog = 0x7f0d00d7;
  public static int notification_action = 0x7f0d045c;
  public static int notification_action_tombstone = 0x7f0d045d;
  public static int notification_template_custom_big = 0x7f0d0466;
  public static int notification_template_icon_group = 0x7f0d0467;
  public static int notification_template_part_chronometer = 0x7f0d046b;
  public static int notification_template_part_time = 0x7f0d046c;
  public static int select_dialog_item_material = 0x7f0d0497;
  public static int select_dialog_multichoice_material = 0x7f0d0498;
  public static int select_dialog_singlechoice_material = 0x7f0d0499;
  public static int support_simple_spinner_dropdown_item = 0x7f0d049d;

  /**
   * The private constructor stops instances being made, and the class is final, so it serves only
   * as a holder of static values.
   */
  private R$layout() {
  }
}
