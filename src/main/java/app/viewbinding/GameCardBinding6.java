/*
 * Binds a game card layout rooted at a ConstraintLayout. bind looks up seven child views by
 * resource id, stops at the first one that is absent, and otherwise hands them to the constructor,
 * which keeps them in final fields next to the root. getRoot returns that root, so the card can be
 * passed to code that works with any ViewBinding. A missing child ends in a NullPointerException
 * that names the id, so no field is ever left null.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.RatingView;

public final class GameCardBinding6 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView rattingText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View bottomDivider;

  /**
   * Stores each argument as given, with no check; bind is the path that makes sure every view is
   * present.
   */
  public GameCardBinding6(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull ImageView likeIcon,
      @NonNull RatingView ratingView, @NonNull TextView descText,
      @NonNull TextView rattingText, @NonNull TextView titleText,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.likeIcon = likeIcon;
    this.ratingView = ratingView;
    this.descText = descText;
    this.rattingText = rattingText;
    this.titleText = titleText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardBinding6 bind(@NonNull View rootView) {
    // Holds the id of the lookup just attempted, so after a break it names the child that was
    // missing.
    int id;
    // Each lookup breaks out of this labelled block on null, and the return inside it runs only
    // when all seven succeed, so the code after the block runs only on failure.
    missingId: {
      id = R.id.iv;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvRatting;
      TextView rattingText = ViewBindings.findChildViewById(rootView, id);
      if (rattingText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root of another type fails here with
      // ClassCastException only once all the children were found.
      return new GameCardBinding6((ConstraintLayout) rootView, avatar, likeIcon, ratingView,
          descText, rattingText, titleText, bottomDivider);
    }
    // getResourceName turns the numeric id into its full name: if R.id.ivLike were the first
    // absent view, the message would end in id/ivLike.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
