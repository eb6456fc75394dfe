/*
 * Binds the share_dialog2 layout: a ConstraintLayout root with a close image, a friend list, a
 * share list and a friend count text. bind checks six child ids in order and throws naming the
 * first one it cannot find. inflate builds the view tree and passes it to bind.
 */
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

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class ShareDialogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView ryFriend;

  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final TextView tvFriendCount;

  public ShareDialogBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose,
      @NonNull RecyclerView ryFriend, @NonNull RecyclerView shareList,
      @NonNull TextView tvFriendCount) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.ryFriend = ryFriend;
    this.shareList = shareList;
    this.tvFriendCount = tvFriendCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding2 bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the error path with id still naming the view that failed.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // ll_content and tv_share_count must be present, yet bind passes neither to the constructor.
      // ll_content is read as a RelativeLayout, so any other view type under that id fails with
      // ClassCastException.
      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ry_friend;
      // ryFriend and shareList share a type, so swapping them in the constructor call would
      // compile without error.
      RecyclerView ryFriend = ViewBindings.findChildViewById(rootView, id);
      if (ryFriend == null) {
        break missingId;
      }

      id = R.id.ry_share;
      RecyclerView shareList = ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      id = R.id.tv_friend_count;
      TextView tvFriendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendCount == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups pass, and it throws ClassCastException
      // unless the root is a ConstraintLayout.
      return new ShareDialogBinding2((ConstraintLayout) rootView, imgClose, ryFriend,
          shareList, tvFriendCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShareDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is built without parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent. bind runs after addView, so a missing child
    // throws with the root already attached.
    View root = inflater.inflate(R.layout.share_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
