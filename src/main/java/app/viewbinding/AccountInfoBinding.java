/*
 * Holds typed references to the views of the dialog_real_account_logout_tips layout. The two
 * inflate methods inflate that layout and pass its root to bind, and a caller that already has the
 * root can call bind directly. bind looks up seven ids in a fixed order and throws on the first
 * one it cannot find. Otherwise it passes four of the found views, plus the root, to the
 * constructor, and getRoot returns that same ConstraintLayout.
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
/**
 * ViewBinding wrapper around a single XML layout file.
 *
 * <p>This class allows clients to reference views without having
 * to use {@code findViewById} or risking {@code ClassCastException} from
 * improper casting. All views in this binding are guaranteed to be non-null.
 */
public final class AccountInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMetaNumber;

  @NonNull
  public final TextView tvNickName;

  public AccountInfoBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivClose,
      @NonNull TextView tvLogout, @NonNull TextView tvMetaNumber, @NonNull TextView tvNickName) {
    this.root = root;
    this.ivClose = ivClose;
    this.tvLogout = tvLogout;
    this.tvMetaNumber = tvMetaNumber;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static AccountInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a break leaves the labeled block, it still holds the id
    // that failed. For example, a missing tvNickName leaves id at R.id.tvNickName, and the message
    // names that resource.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // ivIcon, ll_info and tvTitle must exist for bind to succeed, although the constructor
      // receives none of them.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_info;
      ConstraintLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvMetaNumber;
      TextView tvMetaNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMetaNumber == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new AccountInfoBinding((ConstraintLayout) rootView, ivClose, tvLogout, tvMetaNumber,
          tvNickName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root rather than the
    // parent, while a non-null parent still supplies layout params. The root is then added to the
    // parent with addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_real_account_logout_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
