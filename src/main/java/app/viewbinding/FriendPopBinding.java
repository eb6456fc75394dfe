/*
 * Holds a ConstraintLayout root and eleven of its children: five plain Views, three ImageViews and
 * three TextViews. bind checks thirteen IDs in a fixed order and stops at the first one absent,
 * reporting it in a NullPointerException. Two of those IDs, clPop and ivPopBottom, are verified
 * but not stored. When every lookup succeeds, the cast root and the eleven stored views go to the
 * constructor.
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

public final class FriendPopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgLight;

  @NonNull
  public final ImageView ivAddFriend;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView portraitImage;

  @NonNull
  public final TextView applyText;

  @NonNull
  public final TextView tvMyFriend;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vDisable;

  @NonNull
  public final View vDot;

  @NonNull
  public final View viewAlpha;

  /**
   * Arguments map by position: ivAvatar to avatarImage, ivPortrait to portraitImage, tvApply to
   * applyText and tvName to nameText. Swapping two same-typed arguments in bind would still
   * compile but bind the wrong views.
   */
  public FriendPopBinding(@NonNull final ConstraintLayout rootView, @NonNull final View bgLight,
      @NonNull final ImageView ivAddFriend, @NonNull final ImageView ivAvatar,
      @NonNull final ImageView ivPortrait, @NonNull final TextView tvApply,
      @NonNull final TextView tvMyFriend, @NonNull final TextView tvName, @NonNull final View vBg,
      @NonNull final View vDisable, @NonNull final View vDot, @NonNull final View viewAlpha) {
    this.rootView = rootView;
    this.bgLight = bgLight;
    this.ivAddFriend = ivAddFriend;
    this.avatarImage = ivAvatar;
    this.portraitImage = ivPortrait;
    this.applyText = tvApply;
    this.tvMyFriend = tvMyFriend;
    this.nameText = tvName;
    this.vBg = vBg;
    this.vDisable = vDisable;
    this.vDot = vDot;
    this.viewAlpha = viewAlpha;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendPopBinding bind(@NonNull final View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bgLight;
      View bgLight = ViewBindings.findChildViewById(rootView, id);
      if (bgLight == null) {
        break missingId;
      }

      // clPop must be present for bind to succeed even though it is not kept. Its expected type
      // comes from the variable, so a child of another type under this ID throws
      // ClassCastException.
      id = R.id.clPop;
      ConstraintLayout clPop = ViewBindings.findChildViewById(rootView, id);
      if (clPop == null) {
        break missingId;
      }

      id = R.id.ivAddFriend;
      ImageView ivAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFriend == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // ivPopBottom is likewise required, then dropped after the check.
      id = R.id.ivPopBottom;
      ImageView ivPopBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivPopBottom == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvMyFriend;
      TextView tvMyFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFriend == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vDisable;
      View vDisable = ViewBindings.findChildViewById(rootView, id);
      if (vDisable == null) {
        break missingId;
      }

      id = R.id.vDot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // The ID is view_alpha while the field is viewAlpha. This is the last lookup, so the error
      // names view_alpha when only that child is absent.
      id = R.id.view_alpha;
      View viewAlpha = ViewBindings.findChildViewById(rootView, id);
      if (viewAlpha == null) {
        break missingId;
      }

      // All twelve views reach the constructor only after every lookup above returned non-null, so
      // no field is ever null.
      return new FriendPopBinding((ConstraintLayout) rootView, bgLight, ivAddFriend, ivAvatar,
          ivPortrait, tvApply, tvMyFriend, tvName, vBg, vDisable, vDot, viewAlpha);
    }
    // getResourceName turns the failing id into package:type/entry; for example, the name ends in
    // :id/ivPortrait when the first five lookups pass and ivPortrait is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
