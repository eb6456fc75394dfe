/*
 * Holds the views of a game list item inside a FrameLayout root: a content container, an icon, a
 * rating widget, the game's name and a rating label. bind resolves each by ID in field order and
 * builds the binding only when all five exist. Any missing one stops it and raises an exception
 * naming that ID. The constructor only stores references, so bind is the path that guarantees none
 * are null.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.RatingView;

public final class MultiGameItemBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clItemContent;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final RatingView rattingMultiGame;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvMultiGameRatting;

  public MultiGameItemBinding2(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clItemContent, @NonNull ImageView ivGameIcon,
      @NonNull RatingView rattingMultiGame, @NonNull TextView tvGameName,
      @NonNull TextView tvMultiGameRatting) {
    this.rootView = rootView;
    this.clItemContent = clItemContent;
    this.ivGameIcon = ivGameIcon;
    this.rattingMultiGame = rattingMultiGame;
    this.tvGameName = tvGameName;
    this.tvMultiGameRatting = tvMultiGameRatting;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiGameItemBinding2 bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit. Each break skips the return and falls through to
    // the code that reports id, which at that moment holds the failed lookup.
    missingId: {
      id = R.id.cl_item_content;
      ConstraintLayout clItemContent = ViewBindings.findChildViewById(rootView, id);
      if (clItemContent == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.rattingMultiGame;
      RatingView rattingMultiGame = ViewBindings.findChildViewById(rootView, id);
      if (rattingMultiGame == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvMultiGameRatting;
      TextView tvMultiGameRatting = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiGameRatting == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout. The children are searched for beneath it, not among
      // its ancestors.
      return new MultiGameItemBinding2((FrameLayout) rootView, clItemContent, ivGameIcon,
          rattingMultiGame, tvGameName, tvMultiGameRatting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
