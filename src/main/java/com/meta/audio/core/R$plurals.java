/*
 * Holds one non-final static int id; the class cannot be instantiated.
 */
package com.meta.audio.core;

@SuppressWarnings("unused")
public final class R$plurals {
  public static int mtrl_badge_content_description = 2131820546;

  private R$plurals() {
  }
}
