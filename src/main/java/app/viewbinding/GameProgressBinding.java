/*
 * Binds a ConstraintLayout holding three images and a progress text, built through bind from an
 * existing root. bind checks the children in order and casts the root partway through, then either
 * returns a binding or throws a NullPointerException naming the missing ID.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class GameProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGameBg;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvProgress;

  /**
   * The root is the last parameter, after the four children, so direct callers must pass it in
   * that position, as bind does.
   */
  public GameProgressBinding(@NonNull ImageView ivClose, @NonNull ImageView ivGameBg,
      @NonNull ImageView ivGameIcon, @NonNull TextView tvProgress,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGameBg = ivGameBg;
    this.ivGameIcon = ivGameIcon;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGameBg;
      ImageView ivGameBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGameBg == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      // The cast sits between lookups. A non-ConstraintLayout root missing one of the first three
      // images throws NullPointerException, but one that has all three throws ClassCastException
      // here, before tvProgress is checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new GameProgressBinding(ivClose, ivGameBg, ivGameIcon, tvProgress, rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
