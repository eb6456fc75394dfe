/*
 * Maps four array resource names to int ids set in the static initializer; the ids skip
 * 2130903041, so they are not consecutive.
 */
package com.meta.box;

public final class R$array {
  public static int appraise_desc;

  public static int nps_config;

  public static int rc_emoji_code;

  public static int rc_emoji_description;

  static {
    appraise_desc = 2130903040;
    nps_config = 2130903042;
    rc_emoji_code = 2130903043;
    rc_emoji_description = 2130903044;
  }

  private R$array() {}
}
