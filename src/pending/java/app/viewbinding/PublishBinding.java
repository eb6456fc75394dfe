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

/**
 * Binding for a layout rooted at a FrameLayout. Ten child views are kept. The cl container is
 * required by bind but not stored.
 */
public final class PublishBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ShapeableImageView banner;

  @NonNull
  public final ShapeableImageView player1;

  @NonNull
  public final ShapeableImageView player2;

  @NonNull
  public final ShapeableImageView player3;

  @NonNull
  public final TextView publish;

  @NonNull
  public final TextView pvCount;

  @NonNull
  public final TextView title;

  public PublishBinding(@NonNull FrameLayout rootView, @NonNull EditText input,
      @NonNull ImageView closeIcon, @NonNull LoadingView loadingView,
      @NonNull ShapeableImageView banner, @NonNull ShapeableImageView player1,
      @NonNull ShapeableImageView player2, @NonNull ShapeableImageView player3,
      @NonNull TextView publish, @NonNull TextView pvCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.input = input;
    this.closeIcon = closeIcon;
    this.loadingView = loadingView;
    this.banner = banner;
    this.player1 = player1;
    this.player2 = player2;
    this.player3 = player3;
    this.publish = publish;
    this.pvCount = pvCount;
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
    // Eleven lookups run in order, starting with cl. The first miss breaks out and leaves id at
    // that child, so the exception names it.
    missingId: {
      id = R.id.cl;
      // Present only so that a layout lacking cl fails here. The reference is not kept.
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.et;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.lv;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.siv_banner;
      ShapeableImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // player1 to player3 map to siv_player_1 to siv_player_3 in that order. All three have the
      // same type, so swapping them in the constructor call would compile and show the wrong view.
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
      TextView publish = ViewBindings.findChildViewById(rootView, id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.tv_pv_count;
      TextView pvCount = ViewBindings.findChildViewById(rootView, id);
      if (pvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // publish, pvCount and title are all TextViews and also depend on argument order. The cast
      // throws ClassCastException if rootView is not a FrameLayout.
      return new PublishBinding((FrameLayout) rootView, input, closeIcon, loadingView, banner,
          player1, player2, player3, publish, pvCount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
