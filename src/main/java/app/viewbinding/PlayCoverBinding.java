/*
 * Binds a cover layout rooted in a FrameLayout, exposing an ImageView under iv_play, a
 * ShapeableImageView under siv and a TextView under tv. bind resolves the three ids in that order.
 * It returns the binding only when all three are found, and otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
public final class PlayCoverBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it is given to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ShapeableImageView siv;

  @NonNull
  public final TextView tv;

  public PlayCoverBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPlay,
      @NonNull ShapeableImageView siv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.siv = siv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayCoverBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break hands the message the id of the first absent
    // view, checked iv_play, then siv, then tv.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.siv;
      ShapeableImageView siv = ViewBindings.findChildViewById(rootView, id);
      if (siv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new PlayCoverBinding((FrameLayout) rootView, ivPlay, siv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
