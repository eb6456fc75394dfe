/*
 * Binds a publish layout rooted in a FrameLayout. It covers a close image, a banner and three
 * player images, publish, count and title texts, and two further child views. inflate builds the
 * tree from R.layout.publish and passes the root to bind. bind looks up eleven IDs, keeps ten of
 * them, and returns a binding only when all eleven are present.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class PublishBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LoadingView lv;

  @NonNull
  public final ShapeableImageView banner;

  /**
   * player1 to player3 share a type and are filled from siv_player_1 to siv_player_3 in that
   * order. The constructor relies on bind passing them positionally.
   */
  @NonNull
  public final ShapeableImageView player1;

  @NonNull
  public final ShapeableImageView player2;

  @NonNull
  public final ShapeableImageView player3;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvPvCount;

  @NonNull
  public final TextView title;

  /**
   * Assigns the given views without checking them; only bind confirms they exist.
   */
  public PublishBinding(@NonNull FrameLayout rootView, @NonNull EditText et,
      @NonNull ImageView closeIcon, @NonNull LoadingView lv,
      @NonNull ShapeableImageView banner, @NonNull ShapeableImageView player1,
      @NonNull ShapeableImageView player2, @NonNull ShapeableImageView player3,
      @NonNull TextView tvPublish, @NonNull TextView tvPvCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.et = et;
    this.closeIcon = closeIcon;
    this.lv = lv;
    this.banner = banner;
    this.player1 = player1;
    this.player2 = player2;
    this.player3 = player3;
    this.tvPublish = tvPublish;
    this.tvPvCount = tvPvCount;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup, cl, is required but not stored. A layout without it fails before any
      // other view is searched, with id naming cl.
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.siv_banner;
      ShapeableImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.siv_player_1;
      ShapeableImageView player1 = ViewBindings.findChildViewById(rootView, id);
      if (player1 == null) {
        break missingId;
      }

      id = R.id.siv_player_2;
      ShapeableImageView player2 = ViewBindings.findChildViewById(rootView, id);
      if (player2 == null) {
        break missingId;
      }

      id = R.id.siv_player_3;
      ShapeableImageView player3 = ViewBindings.findChildViewById(rootView, id);
      if (player3 == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_pv_count;
      TextView tvPvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPvCount == null) {
        break missingId;
      }

      // findChildViewById searches only under this rootView, so the tv_title ID shared by other
      // layouts resolves to this layout's own view.
      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // tvPublish, tvPvCount and title are all TextViews and also depend on argument order. The cast
      // throws ClassCastException if rootView is not a FrameLayout.
      return new PublishBinding((FrameLayout) rootView, et, closeIcon, lv, banner,
          player1, player2, player3, tvPublish, tvPvCount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No parent is given, so the root gets no layout params from a container.
   */
  @NonNull
  public static PublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets layout params come from parent while the
    // inflated root, not parent, is returned.
    View root = inflater.inflate(R.layout.publish, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after attachment, so if a view is missing the root is already inside parent when
    // the exception is thrown.
    return bind(root);
  }
}
