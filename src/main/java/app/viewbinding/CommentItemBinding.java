/*
 * Holds typed references to the children of a ConstraintLayout-rooted comment row and builds them
 * from a view that is already inflated. bind first casts the root, then resolves each required
 * child by id under it. If a child is absent, bind stops and throws with that id's resource name;
 * only when all are found does it call the constructor. Every field of an instance built by bind
 * therefore refers to a real view. No inflate factory exists here, so callers inflate the layout
 * themselves and pass its root to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.HonorLabelView;

/**
 * Each field is final and set once in the constructor; the instance only holds references and adds
 * no behaviour beyond getRoot.
 */
public final class CommentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HonorLabelView honorLabel;

  @NonNull
  public final Layer layerAuthor;

  @NonNull
  public final Layer layerLike;

  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vBottomDivider;

  public CommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull HonorLabelView honorLabel, @NonNull Layer layerAuthor, @NonNull Layer layerLike,
      @NonNull ShapeableImageView userAvatar, @NonNull AppCompatTextView contentText,
      @NonNull TextView usernameText, @NonNull View vBottom, @NonNull View vBottomDivider) {
    this.rootView = rootView;
    this.honorLabel = honorLabel;
    this.layerAuthor = layerAuthor;
    this.layerLike = layerLike;
    this.userAvatar = userAvatar;
    this.contentText = contentText;
    this.usernameText = usernameText;
    this.vBottom = vBottom;
    this.vBottomDivider = vBottomDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing child could be reported.
    ConstraintLayout root = (ConstraintLayout) rootView;
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // A break anywhere in this block jumps to the error path after it, with id still set to the
    // lookup that returned null; the return at the end is the only way out on success.
    missingId: {
      id = R.id.hlv_honor;
      // findChildViewById searches below rootView and returns null when no view has the id; a view
      // with the id but another class fails the implicit cast with ClassCastException instead of
      // being reported missing.
      HonorLabelView honorLabel = ViewBindings.findChildViewById(rootView, id);
      if (honorLabel == null) {
        break missingId;
      }

      id = R.id.layer_author;
      Layer layerAuthor = ViewBindings.findChildViewById(rootView, id);
      if (layerAuthor == null) {
        break missingId;
      }

      id = R.id.layer_like;
      Layer layerLike = ViewBindings.findChildViewById(rootView, id);
      if (layerLike == null) {
        break missingId;
      }

      id = R.id.siv_user_avatar;
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_bottom_divider;
      View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivider == null) {
        break missingId;
      }

      // The spacer must be present for bind to succeed, but it is not passed to the constructor,
      // so no field exposes it; taking it out of the layout would still make bind throw.
      id = R.id.v_bottom_spacer;
      Space vBottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSpacer == null) {
        break missingId;
      }

      return new CommentItemBinding(root, honorLabel, layerAuthor, layerLike,
          userAvatar, contentText, usernameText, vBottom, vBottomDivider);
    }
    // Example: with tv_content absent, the break at that step leaves id equal to R.id.tv_content,
    // and the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
