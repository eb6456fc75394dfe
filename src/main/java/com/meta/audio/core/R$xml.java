/*
 * Holds five consecutive int ids, 2132148239 through 2132148243, in static fields; the private
 * constructor prevents instances.
 */
package com.meta.audio.core;

@SuppressWarnings("unused")
public final class R$xml {
  public static int standalone_badge = 2132148239;

  public static int standalone_badge_gravity_bottom_end = 2132148240;

  public static int standalone_badge_gravity_bottom_start = 2132148241;

  public static int standalone_badge_gravity_top_start = 2132148242;

  public static int standalone_badge_offset = 2132148243;

  private R$xml() {
  }
}
