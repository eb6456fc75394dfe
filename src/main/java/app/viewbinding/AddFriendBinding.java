/*
 * Holds typed references to the views of the add_friend layout, so callers reach them without
 * their own id lookups. inflate creates that layout and hands its root to bind, and bind can also
 * be called on a tree inflated elsewhere. bind looks up each id in a fixed order and throws at the
 * first one it cannot find, so a returned instance has every field filled. The fields are final
 * and are set once, in the constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.TitleBarLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class AddFriendBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view passed to it to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tv233Count;

  @NonNull
  public final TextView tvFriendRequest;

  @NonNull
  public final AppCompatTextView tvPoint;

  @NonNull
  public final TextView tvQrCode;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final View viewCopy;

  @NonNull
  public final View viewSearchBg;

  public AddFriendBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TitleBarLayout titleBar, @NonNull TextView tv233Count,
      @NonNull TextView tvFriendRequest, @NonNull AppCompatTextView tvPoint,
      @NonNull TextView tvQrCode, @NonNull TextView tvScan, @NonNull View viewCopy,
      @NonNull View viewSearchBg) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleBar = titleBar;
    this.tv233Count = tv233Count;
    this.tvFriendRequest = tvFriendRequest;
    this.tvPoint = tvPoint;
    this.tvQrCode = tvQrCode;
    this.tvScan = tvScan;
    this.viewCopy = viewCopy;
    this.viewSearchBg = viewSearchBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it still holds the id that was not found, for
    // the message below.
    int id;
    // Every break leaves this block and falls through to the throw; the only way past the block
    // without throwing is the return at its end.
    missingId: {
      id = R.id.cardView;
      // Searches the descendants of rootView, not rootView itself, and returns null when nothing
      // matches; if two descendants share an id, it takes the one under the earliest direct child.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv233Count;
      TextView tv233Count = ViewBindings.findChildViewById(rootView, id);
      if (tv233Count == null) {
        break missingId;
      }

      id = R.id.tvFriendRequest;
      TextView tvFriendRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendRequest == null) {
        break missingId;
      }

      id = R.id.tv_point;
      AppCompatTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvQrCode;
      TextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewCopy;
      View viewCopy = ViewBindings.findChildViewById(rootView, id);
      if (viewCopy == null) {
        break missingId;
      }

      id = R.id.viewSearchBg;
      View viewSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBg == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new AddFriendBinding((ConstraintLayout) rootView, divider, titleBar, tv233Count,
          tvFriendRequest, tvPoint, tvQrCode, tvScan, viewCopy, viewSearchBg);
    }
    // Converts the failing id to its full resource name, of the form package:id/entry; a missing
    // divider, for example, gives a name ending in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the layout root gets no parent-derived layout params and is left
   * detached.
   */
  @NonNull
  public static AddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the root; attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.add_friend, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the root already added to parent.
    return bind(root);
  }
}
