package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class ShareDialogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView friendList;

  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final TextView friendCountText;

  public ShareDialogBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage,
      @NonNull RecyclerView friendList, @NonNull RecyclerView shareList,
      @NonNull TextView friendCountText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.friendList = friendList;
    this.shareList = shareList;
    this.friendCountText = friendCountText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first missing view, whose id is then reported.
    missingId: {
      id = R.id.img_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // ll_content and tv_share_count must both exist in the layout for bind to succeed, though
      // neither is kept in a field.
      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ry_friend;
      // friendList and shareList share a type, so swapping them in the constructor call would
      // compile without error.
      RecyclerView friendList = ViewBindings.findChildViewById(rootView, id);
      if (friendList == null) {
        break missingId;
      }

      id = R.id.ry_share;
      RecyclerView shareList = ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      id = R.id.tv_friend_count;
      TextView friendCountText = ViewBindings.findChildViewById(rootView, id);
      if (friendCountText == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ShareDialogBinding2((ConstraintLayout) rootView, closeImage, friendList,
          shareList, friendCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
