/*
 * Turns an inflated friend-row view into a binding whose seven child references are all checked to
 * be present before the binding exists. bind looks up the children by ID one after another and
 * leaves the labeled block at the first null, so the last assigned ID names the absent view.
 * Otherwise it casts the root and hands everything to the constructor, which only stores the
 * references.
 */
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
 * Holds one friend row in a RelativeLayout root. Most fields are named differently from their IDs.
 */
public final class FriendItemBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final View dot;

  @NonNull
  public final TextView friendStateText;

  @NonNull
  public final TextView handleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView userText;

  @NonNull
  public final View background;

  public FriendItemBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView userImage,
      @NonNull View dot, @NonNull TextView friendStateText, @NonNull TextView handleText,
      @NonNull TextView statusText, @NonNull TextView userText, @NonNull View background) {
    this.rootView = rootView;
    this.userImage = userImage;
    this.dot = dot;
    this.friendStateText = friendStateText;
    this.handleText = handleText;
    this.statusText = statusText;
    this.userText = userText;
    this.background = background;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendItemBinding2 bind(@NonNull View rootView) {
    // Updated before each lookup so the code after the labeled block can report which ID failed.
    int id;
    missingId: {
      id = R.id.img_user;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.ivDot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.tvFriendState;
      TextView friendStateText = ViewBindings.findChildViewById(rootView, id);
      if (friendStateText == null) {
        break missingId;
      }

      id = R.id.tvHandle;
      TextView handleText = ViewBindings.findChildViewById(rootView, id);
      if (handleText == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      id = R.id.vImgBg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root cast runs only after all seven children are found, so a missing child is reported
      // before a root of the wrong type, which would throw ClassCastException here.
      return new FriendItemBinding2((RelativeLayout) rootView, userImage, dot, friendStateText,
          handleText, statusText, userText, background);
    }
    // Example: with img_user, ivDot and tvFriendState present but tvHandle absent, the break
    // leaves id at R.id.tvHandle, so the message names that ID and not vImgBg or any later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
