/*
 * Binds a profile card layout with avatar, background and QR code images, user name and number
 * text, and two QR code backing views under a ConstraintLayout root. bind casts the root first,
 * then checks eight child ids in order. It builds the binding only when all are found, and
 * otherwise throws, naming the earliest absent id. The layout field and rootView end up referring
 * to the same object.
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

public final class MyInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself for this field rather than looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivAvatarMyInfo;

  @NonNull
  public final ImageView ivBgMyInfo;

  /**
   * Image view found by id iv_qr_code_my_info.
   */
  @NonNull
  public final ImageView ivQrCodeMyInfo;

  @NonNull
  public final TextView tv233NumberMyInfo;

  @NonNull
  public final TextView tvUsernameMyInfo;

  /**
   * Plain View for the QR code background, so any view type with this id is accepted.
   */
  @NonNull
  public final View vQrCodeBgMyInfo;

  @NonNull
  public final View vQrCodeBorderMyInfo;

  /**
   * Three ImageViews, two TextViews and two Views sit in fixed order; swapping arguments of the
   * same type compiles but binds the wrong views.
   */
  public MyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView ivAvatarMyInfo, @NonNull ImageView ivBgMyInfo,
      @NonNull ImageView ivQrCodeMyInfo, @NonNull TextView tv233NumberMyInfo,
      @NonNull TextView tvUsernameMyInfo, @NonNull View vQrCodeBgMyInfo,
      @NonNull View vQrCodeBorderMyInfo) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivAvatarMyInfo = ivAvatarMyInfo;
    this.ivBgMyInfo = ivBgMyInfo;
    this.ivQrCodeMyInfo = ivQrCodeMyInfo;
    this.tv233NumberMyInfo = tv233NumberMyInfo;
    this.tvUsernameMyInfo = tvUsernameMyInfo;
    this.vQrCodeBgMyInfo = vQrCodeBgMyInfo;
    this.vQrCodeBorderMyInfo = vQrCodeBorderMyInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout and must contain every looked-up child; either failure
   * stops bind with an exception.
   */
  @NonNull
  public static MyInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException at
      // once, not the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_avatar_my_info;
      ImageView ivAvatarMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMyInfo == null) {
        break missingId;
      }

      id = R.id.iv_bg_my_info;
      ImageView ivBgMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMyInfo == null) {
        break missingId;
      }

      id = R.id.iv_qr_code_my_info;
      ImageView ivQrCodeMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCodeMyInfo == null) {
        break missingId;
      }

      id = R.id.tv_233_number_my_info;
      TextView tv233NumberMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tv233NumberMyInfo == null) {
        break missingId;
      }

      // If tv_tips_my_info is absent, bind throws here even when all later ids are present.
      id = R.id.tv_tips_my_info;
      TextView tvTipsMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsMyInfo == null) {
        break missingId;
      }

      id = R.id.tv_username_my_info;
      TextView tvUsernameMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameMyInfo == null) {
        break missingId;
      }

      id = R.id.v_qr_code_bg_my_info;
      View vQrCodeBgMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (vQrCodeBgMyInfo == null) {
        break missingId;
      }

      id = R.id.v_qr_code_border_my_info;
      View vQrCodeBorderMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (vQrCodeBorderMyInfo == null) {
        break missingId;
      }

      // Casts the same root again for rootView, so both root-typed arguments are one object.
      return new MyInfoBinding((ConstraintLayout) rootView, layout, ivAvatarMyInfo, ivBgMyInfo,
          ivQrCodeMyInfo, tv233NumberMyInfo, tvUsernameMyInfo, vQrCodeBgMyInfo, vQrCodeBorderMyInfo
          );
    }
    // Names the absent view from the id stored just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
