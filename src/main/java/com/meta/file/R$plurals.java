/*
 * Holds one integer identifier in a class that cannot be instantiated.
 */
package com.meta.file;

public final class R$plurals {
  public static int mtrl_badge_content_description = 0x7f110002;

  private R$plurals() {
  }
}
