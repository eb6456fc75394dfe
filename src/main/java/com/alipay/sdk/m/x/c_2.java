/*
 * Base frame layout that keeps the activity and version string it was built with; a() is true only
 * for the exact version "v1".
 */
package com.alipay.sdk.m.x;

import android.app.Activity;
import android.widget.FrameLayout;

public abstract class c_2 extends FrameLayout {
  public static final int c = 0;
  /** The calling activity. */
  public final Activity a;
  /** The version string. */
  public final String b_4;

  public c_2(Activity activity, String version) {
    super(activity);
    this.a = activity;
    this.b_4 = version;
  }

  public final boolean a() {
    // Calling equals on the literal means a null version gives false instead of throwing.
    return "v1".equals(this.b_4);
  }
}
