/*
 * Binds the identity verification layout, whose root is a ConstraintLayout, either by inflation or
 * by wrapping an existing view. bind looks up twenty-three children in a fixed order and stores
 * fifteen of them in final fields. The real-name container, both guidelines, the certification
 * row, three further text views and the bottom space must exist but are not kept. Both inflate
 * overloads route through bind. A layout lacking any of these ids throws a NullPointerException
 * naming the first missing id, and a child of an unexpected class throws ClassCastException at its
 * lookup.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class IdentityVerificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class carrying bg_identity satisfies bind. The same holds
   * for bgName.
   */
  @NonNull
  public final View bgIdentity;

  @NonNull
  public final View bgName;

  @NonNull
  public final AppCompatEditText etIdentifyNumber;

  @NonNull
  public final AppCompatEditText etIdentifyRealName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDialogBg;

  @NonNull
  public final ImageView ivSkin;

  @NonNull
  public final LinearLayout llOtherAuthMethod;

  @NonNull
  public final LinearLayout llStartAlipayAuth;

  @NonNull
  public final AppCompatTextView tvCarNoTip;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvIdentifyNeedKnowledge;

  @NonNull
  public final AppCompatTextView tvStartIdentifyCertification;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvMelderexLimitTip;

  /**
   * Takes the fifteen kept views in field order and stores them without any lookup, so consistency
   * with one hierarchy is up to the caller unless bind is used.
   */
  public IdentityVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull View bgIdentity,
      @NonNull View bgName, @NonNull AppCompatEditText etIdentifyNumber,
      @NonNull AppCompatEditText etIdentifyRealName, @NonNull ImageView ivClose,
      @NonNull AppCompatImageView ivDialogBg, @NonNull ImageView ivSkin,
      @NonNull LinearLayout llOtherAuthMethod, @NonNull LinearLayout llStartAlipayAuth,
      @NonNull AppCompatTextView tvCarNoTip, @NonNull AppCompatTextView tvEdit,
      @NonNull AppCompatTextView tvIdentifyNeedKnowledge,
      @NonNull AppCompatTextView tvStartIdentifyCertification, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvMelderexLimitTip) {
    this.rootView = rootView;
    this.bgIdentity = bgIdentity;
    this.bgName = bgName;
    this.etIdentifyNumber = etIdentifyNumber;
    this.etIdentifyRealName = etIdentifyRealName;
    this.ivClose = ivClose;
    this.ivDialogBg = ivDialogBg;
    this.ivSkin = ivSkin;
    this.llOtherAuthMethod = llOtherAuthMethod;
    this.llStartAlipayAuth = llStartAlipayAuth;
    this.tvCarNoTip = tvCarNoTip;
    this.tvEdit = tvEdit;
    this.tvIdentifyNeedKnowledge = tvIdentifyNeedKnowledge;
    this.tvStartIdentifyCertification = tvStartIdentifyCertification;
    this.tvTitle = tvTitle;
    this.tvMelderexLimitTip = tvMelderexLimitTip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentityVerificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Example: if left_line is absent while the eight lookups before it succeed, id is
    // R.id.left_line at the break, and nothing after it, such as llOtherAuthMethod, is searched.
    missingId: {
      id = R.id.bg_identity;
      View bgIdentity = ViewBindings.findChildViewById(rootView, id);
      if (bgIdentity == null) {
        break missingId;
      }

      id = R.id.bg_name;
      View bgName = ViewBindings.findChildViewById(rootView, id);
      if (bgName == null) {
        break missingId;
      }

      // Serves only as a presence check. The container itself is not exposed, so code that needs
      // it must look it up again from getRoot.
      id = R.id.cl_real_name;
      ConstraintLayout clRealName = ViewBindings.findChildViewById(rootView, id);
      if (clRealName == null) {
        break missingId;
      }

      id = R.id.etIdentifyNumber;
      AppCompatEditText etIdentifyNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdentifyNumber == null) {
        break missingId;
      }

      id = R.id.etIdentifyRealName;
      AppCompatEditText etIdentifyRealName = ViewBindings.findChildViewById(rootView, id);
      if (etIdentifyRealName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dialog_bg;
      AppCompatImageView ivDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.ivSkin;
      ImageView ivSkin = ViewBindings.findChildViewById(rootView, id);
      if (ivSkin == null) {
        break missingId;
      }

      // Guidelines are looked up like any other view, so removing left_line or right_line from the
      // layout breaks bind even though neither is stored.
      id = R.id.left_line;
      Guideline leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.llOtherAuthMethod;
      LinearLayout llOtherAuthMethod = ViewBindings.findChildViewById(rootView, id);
      if (llOtherAuthMethod == null) {
        break missingId;
      }

      id = R.id.llStartAlipayAuth;
      LinearLayout llStartAlipayAuth = ViewBindings.findChildViewById(rootView, id);
      if (llStartAlipayAuth == null) {
        break missingId;
      }

      id = R.id.lvStartIdentifyCertification;
      LinearLayout lvStartIdentifyCertification = ViewBindings.findChildViewById(rootView, id);
      if (lvStartIdentifyCertification == null) {
        break missingId;
      }

      id = R.id.right_line;
      Guideline rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.tvCarNoTip;
      AppCompatTextView tvCarNoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNoTip == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvIdentifyNeedKnowledge;
      AppCompatTextView tvIdentifyNeedKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyNeedKnowledge == null) {
        break missingId;
      }

      id = R.id.tvIdentifyTitle;
      AppCompatTextView tvIdentifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyTitle == null) {
        break missingId;
      }

      id = R.id.tvRealNameTitle;
      AppCompatTextView tvRealNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameTitle == null) {
        break missingId;
      }

      id = R.id.tvStartAlipayAuth;
      AppCompatTextView tvStartAlipayAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAlipayAuth == null) {
        break missingId;
      }

      id = R.id.tvStartIdentifyCertification;
      AppCompatTextView tvStartIdentifyCertification = ViewBindings.findChildViewById(rootView, id);
      if (tvStartIdentifyCertification == null) {
        break missingId;
      }

      // tv_title is read as a plain TextView while most texts here are AppCompatTextView; the
      // declared local type decides which cast is applied to the lookup result.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvMelderexLimitTip;
      AppCompatTextView tvMelderexLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMelderexLimitTip == null) {
        break missingId;
      }

      // This is the last check, and the binding is created only after view_bottom_space is found.
      id = R.id.view_bottom_space;
      Space viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSpace == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty-three lookups, so a wrong root
      // type surfaces only when every child exists.
      return new IdentityVerificationBinding((ConstraintLayout) rootView, bgIdentity, bgName,
          etIdentifyNumber, etIdentifyRealName, ivClose, ivDialogBg, ivSkin, llOtherAuthMethod,
          llStartAlipayAuth, tvCarNoTip, tvEdit, tvIdentifyNeedKnowledge,
          tvStartIdentifyCertification, tvTitle, tvMelderexLimitTip);
    }
    // Reached only through a break, so id here always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IdentityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentityVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here and is never attached inside inflate. When
    // attachToParent is true, parent must be non-null, and addView runs before bind validates the
    // children.
    View root = inflater.inflate(R.layout.identity_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
