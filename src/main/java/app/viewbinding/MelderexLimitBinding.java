/*
 * Binds a ConstraintLayout root with one TextView and two other Views. bind checks six IDs in
 * order and throws NullPointerException with the resource name of the first absent one. When all
 * exist, it stores three of them. The constructor also exposes viewBg a second time as
 * backgroundView.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class MelderexLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSwitchLimit;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewTop;

  /** The same view as viewBg; some callers name it backgroundView. */
  @NonNull
  public final View backgroundView;

  /**
   * The backgroundView assignment must come after viewBg is set, because reading a final field
   * through this before it is assigned does not compile.
   */
  public MelderexLimitBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView btnSwitchLimit, @NonNull final View viewBg,
      @NonNull final View viewTop) {
    this.rootView = rootView;
    this.btnSwitchLimit = btnSwitchLimit;
    this.viewBg = viewBg;
    this.viewTop = viewTop;
    this.backgroundView = this.viewBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MelderexLimitBinding bind(@NonNull final View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnSwitchLimit;
      TextView btnSwitchLimit = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchLimit == null) {
        break missingId;
      }

      // tvMelderexTip1, tvMelderexTip2 and view_space are presence checks only. Missing any of them
      // makes bind throw, yet none is stored.
      id = R.id.tvMelderexTip1;
      TextView tvMelderexTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMelderexTip1 == null) {
        break missingId;
      }

      id = R.id.tvMelderexTip2;
      TextView tvMelderexTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMelderexTip2 == null) {
        break missingId;
      }

      // view_bg supplies the viewBg field and therefore also backgroundView.
      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_space;
      Space viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // viewTop is the last required child; reaching it means the three presence-only views were
      // all found.
      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast runs only after all six lookups pass, so missing views are reported before a
      // wrong root type throws ClassCastException.
      return new MelderexLimitBinding((ConstraintLayout) rootView, btnSwitchLimit, viewBg, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
