/*
 * Binds a like control made of an icon and a count or label text under a LinearLayout root. bind
 * looks up the icon id and then the text id. It builds the binding only when both are found, and
 * otherwise throws, naming the first absent id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class LikeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvLike;

  /**
   * Stores the views as given; bind is the path that guarantees they were found.
   */
  public LikeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLike,
      @NonNull TextView tvLike) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * If both iv_like and tv_like are absent, only iv_like is named in the exception, since it is
   * checked first.
   */
  @NonNull
  public static LikeBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // The LinearLayout cast follows both lookups, so a wrong root type fails with
      // ClassCastException only after the children were found.
      return new LikeBinding((LinearLayout) rootView, ivLike, tvLike);
    }
    // Converts the stored id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
