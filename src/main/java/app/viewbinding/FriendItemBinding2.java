package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
/**
 * Holds one friend row in a RelativeLayout root. Two fields are named differently from their IDs.
 */
public final class FriendItemBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgUser;

  /**
   * Bound from ivDot but typed as View, so any view type with that ID is accepted.
   */
  @NonNull
  public final View dot;

  @NonNull
  public final TextView tvFriendState;

  @NonNull
  public final TextView tvHandle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUser;

  /**
   * Bound from vImgBg and typed as View.
   */
  @NonNull
  public final View background;

  public FriendItemBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView imgUser,
      @NonNull View dot, @NonNull TextView tvFriendState, @NonNull TextView tvHandle,
      @NonNull TextView tvStatus, @NonNull TextView tvUser, @NonNull View background) {
    this.rootView = rootView;
    this.imgUser = imgUser;
    this.dot = dot;
    this.tvFriendState = tvFriendState;
    this.tvHandle = tvHandle;
    this.tvStatus = tvStatus;
    this.tvUser = tvUser;
    this.background = background;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_user;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.ivDot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.tvFriendState;
      TextView tvFriendState = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendState == null) {
        break missingId;
      }

      id = R.id.tvHandle;
      TextView tvHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvHandle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.vImgBg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      return new FriendItemBinding2((RelativeLayout) rootView, imgUser, dot, tvFriendState,
          tvHandle, tvStatus, tvUser, background);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
