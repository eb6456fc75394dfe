/*
 * Wraps a layout that exposes only its ConstraintLayout root: bind performs no child lookups,
 * rejects a null view with a NullPointerException whose message is rootView, and casts anything
 * else, so a root of another type raises ClassCastException.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RootOnlyBinding2(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RootOnlyBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootOnlyBinding2((ConstraintLayout) rootView);
  }
}
