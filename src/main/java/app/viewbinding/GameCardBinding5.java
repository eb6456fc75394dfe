/*
 * Binds a game card laid out in a ConstraintLayout, keeping ivClose, ivGameIcon and tvGo while
 * still requiring three more views to exist. Only bind is offered, so the caller supplies an
 * already inflated tree. bind checks six ids in sorted order and throws naming the first one
 * absent.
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

public final class GameCardBinding5 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGo;

  public GameCardBinding5(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivGameIcon, @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGameIcon = ivGameIcon;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardBinding5 bind(@NonNull View rootView) {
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

      // The root cast sits between the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even when tvDes, tvGo or tvTitle is also missing.
      ConstraintLayout view = (ConstraintLayout) rootView;

      id = R.id.tvDes;
      // tvDes and tvTitle, like ivGameBg above, are looked up only to require them; none of them
      // reaches the constructor.
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GameCardBinding5(view, ivClose, ivGameIcon, tvGo);
    }
    // Example: if ivGameBg is absent, the message names ivGameBg and the root cast above never
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
