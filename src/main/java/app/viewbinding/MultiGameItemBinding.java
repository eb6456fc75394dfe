/*
 * Binds a ConstraintLayout root with an ImageView, a RatingView and three TextViews. bind looks up
 * five IDs in order and casts the root partway through. It either builds the binding from all the
 * found views or throws NullPointerException naming the first absent ID.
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
import com.meta.box.ui.view.RatingView;

public final class MultiGameItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayGameIcon;

  /**
   * Bound from the rattingMultiGame ID.
   */
  @NonNull
  public final RatingView ratting;

  @NonNull
  public final TextView tvAppSize;

  @NonNull
  public final TextView tvMultiGameRatting;

  @NonNull
  public final TextView tvPlayGameName;

  public MultiGameItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView ivPlayGameIcon, @NonNull final RatingView ratting,
      @NonNull final TextView tvAppSize, @NonNull final TextView tvMultiGameRatting,
      @NonNull final TextView tvPlayGameName) {
    this.rootView = rootView;
    this.ivPlayGameIcon = ivPlayGameIcon;
    this.ratting = ratting;
    this.tvAppSize = tvAppSize;
    this.tvMultiGameRatting = tvMultiGameRatting;
    this.tvPlayGameName = tvPlayGameName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiGameItemBinding bind(@NonNull final View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_play_game_icon;
      ImageView ivPlayGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayGameIcon == null) {
        break missingId;
      }

      // A child under this ID that is not a RatingView fails the implicit cast with
      // ClassCastException rather than producing the missing-view error.
      id = R.id.rattingMultiGame;
      RatingView ratting = ViewBindings.findChildViewById(rootView, id);
      if (ratting == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing icon or rating view is reported first, while a
      // wrong root type throws ClassCastException before tv_app_size is checked.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.tv_app_size;
      TextView tvAppSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSize == null) {
        break missingId;
      }

      id = R.id.tvMultiGameRatting;
      TextView tvMultiGameRatting = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiGameRatting == null) {
        break missingId;
      }

      // This is the last check: if every earlier ID is present but tv_play_game_name is absent,
      // the message ends in :id/tv_play_game_name.
      id = R.id.tv_play_game_name;
      TextView tvPlayGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayGameName == null) {
        break missingId;
      }

      return new MultiGameItemBinding(itemRoot, ivPlayGameIcon, ratting,
          tvAppSize, tvMultiGameRatting, tvPlayGameName);
    }
    // id still holds the failing lookup's ID when control breaks out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
