/*
 * Binds a tip layout whose ConstraintLayout root must contain an image view and a text view. bind
 * checks both children and keeps only the text view. If a child is missing, bind throws with that
 * view's resource name. The inflate overloads build the layout and then call bind, so they fail
 * the same way.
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

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class NoFriendTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNoFriendTipText;

  public NoFriendTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNoFriendTipText) {
    this.rootView = rootView;
    this.tvNoFriendTipText = tvNoFriendTipText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoFriendTipBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out with its id for the error message.
    int id;
    // The labeled block lets each lookup break out early while id still holds the id that failed;
    // reaching the return means every required child was found.
    missingId: {
      id = R.id.iv_no_friend_tip_img;
      // The image view must be present for bind to succeed, but it is not stored in a field.
      ImageView ivNoFriendTipImg = ViewBindings.findChildViewById(rootView, id);
      if (ivNoFriendTipImg == null) {
        break missingId;
      }

      id = R.id.tv_no_friend_tip_text;
      TextView tvNoFriendTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFriendTipText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new NoFriendTipBinding((ConstraintLayout) rootView, tvNoFriendTipText);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoFriendTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoFriendTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_friend_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
