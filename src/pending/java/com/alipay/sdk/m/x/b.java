/*
 * Animation listener that, when the animation ends, removes the stored view from parent d_2,
 * passes the tag to b on the parent's field i, and clears the parent's flag f.
 */
package com.alipay.sdk.m.x;

import android.view.animation.Animation;

public final class b extends d_2.a_2 {
  public final d_2 c;
  public final e_2 a;
  public final String b;

  public b(d_2 parent, e_2 view, String tag) {
    this.c = parent;
    this.a = view;
    this.b = tag;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    this.c.removeView(this.a);
    this.c.i.b(this.b);
    this.c.f = false;
  }
}
