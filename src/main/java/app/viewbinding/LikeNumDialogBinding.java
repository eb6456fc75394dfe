/*
 * Binds the views of a RelativeLayout dialog: two placeholder Views plus the tv_like_num_i_know
 * and tv_like_num_text texts. inflate builds the layout from like_num_dialog and hands its root to
 * bind. bind checks five children in order and throws naming the first one missing.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class LikeNumDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View placeholder;

  @NonNull
  public final TextView tvLikeNumIKnow;

  @NonNull
  public final TextView likeNumText;

  @NonNull
  public final View placeholderView;

  public LikeNumDialogBinding(@NonNull RelativeLayout rootView, @NonNull View placeholder,
      @NonNull TextView tvLikeNumIKnow, @NonNull TextView likeNumText, @NonNull View placeholderView) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.tvLikeNumIKnow = tvLikeNumIKnow;
    this.likeNumText = likeNumText;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeNumDialogBinding bind(@NonNull View rootView) {
    // Field names differ from the ids: placeholder comes from dialog_placeholder, placeholderView
    // from view_placeholder, and likeNumText from tv_like_num_text. The two placeholder fields are
    // both plain View, so swapping them in the constructor call would still compile.
    int id;
    missingId: {
      id = R.id.dialog_placeholder;
      View dialogPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlaceholder == null) {
        break missingId;
      }

      id = R.id.rl_dialog_like_num;
      // rl_dialog_like_num must exist and be a LinearLayout for bind to succeed, but it is not
      // passed to the constructor.
      LinearLayout rlDialogLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_like_num_i_know;
      TextView tvLikeNumIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNumIKnow == null) {
        break missingId;
      }

      id = R.id.tv_like_num_text;
      TextView tvLikeNumText = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNumText == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      return new LikeNumDialogBinding((RelativeLayout) rootView, dialogPlaceholder, tvLikeNumIKnow,
          tvLikeNumText, viewPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LikeNumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeNumDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root rather than parent;
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.like_num_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
