/*
 * Binds a navigation layout whose root is a frame, checking that its header children exist and
 * keeping the frame and one text view. bind walks five ids in order, stops at the first missing
 * one and reports its resource name. getRoot returns that same frame.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.RoundImageView;

public final class GameAuthorNavBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView tvNav;

  public GameAuthorNavBinding(@NonNull FrameLayout rootFrame, @NonNull FrameLayout frameLayout,
      @NonNull TextView tvNav) {
    this.rootFrame = rootFrame;
    this.frameLayout = frameLayout;
    this.tvNav = tvNav;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }

  @NonNull
  public static GameAuthorNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The constraint layout, the icon and the two name text views are found only to enforce
      // their presence; none of them is stored in the binding.
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      // The root is cast once here and later passed as both rootFrame and frameLayout, so those
      // two fields always hold the same object. A root that is not a FrameLayout throws
      // ClassCastException at this point, before the remaining ids are checked.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.iv_game_icon;
      RoundImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_nav;
      TextView tvNav = ViewBindings.findChildViewById(rootView, id);
      if (tvNav == null) {
        break missingId;
      }

      return new GameAuthorNavBinding(frameLayout, frameLayout, tvNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
