/*
 * Maps each animation resource name to an int id, assigned in the static initializer when the
 * class is first initialized. The fields are not final, so they are not constant expressions:
 * callers read them at run time and cannot use them as switch case labels.
 */
package com.meta.box;

public final class R$anim {
  public static int anim_bottom_to_top_in;

  public static int anim_left_exit;

  public static int anim_load_game_in;

  public static int anim_load_game_out;

  public static int anim_right_enter;

  public static int anim_top_to_bottom_out;

  public static int bottom_enter;

  public static int bottom_exit;

  public static int community_anim_loding;

  public static int empty;

  public static int empty_300;

  public static int pickerview_dialog_scale_in;

  public static int pickerview_dialog_scale_out;

  public static int pickerview_slide_in_bottom;

  public static int pickerview_slide_out_bottom;

  public static int popup_in;

  public static int popup_out;

  public static int seekbar_thumb_pressed_to_unpressed_thumb_animation;

  public static int seekbar_thumb_unpressed_to_pressed_thumb_0_animation;

  static {
    // Values rise in the same order as the names but skip numbers, e.g. anim_top_to_bottom_out is
    // 2130771985 while bottom_enter is 2130771988, so no id can be computed by offset from a
    // neighbour.
    anim_bottom_to_top_in = 2130771980;
    anim_left_exit = 2130771981;
    anim_load_game_in = 2130771982;
    anim_load_game_out = 2130771983;
    anim_right_enter = 2130771984;
    anim_top_to_bottom_out = 2130771985;
    bottom_enter = 2130771988;
    bottom_exit = 2130771989;
    community_anim_loding = 2130772015;
    empty = 2130772039;
    empty_300 = 2130772040;
    pickerview_dialog_scale_in = 2130772058;
    pickerview_dialog_scale_out = 2130772059;
    pickerview_slide_in_bottom = 2130772060;
    pickerview_slide_out_bottom = 2130772061;
    popup_in = 2130772064;
    popup_out = 2130772065;
    seekbar_thumb_pressed_to_unpressed_thumb_animation = 2130772082;
    seekbar_thumb_unpressed_to_pressed_thumb_0_animation = 2130772083;
  }

  /**
   * A private constructor and a final class leave only the static fields to use.
   */
  private R$anim() {}
}
