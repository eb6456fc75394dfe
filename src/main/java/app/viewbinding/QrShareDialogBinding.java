/*
 * Binds a LinearLayout dialog that shows a QR code with a cancel button, a user avatar, share
 * texts and a help message. bind looks up nine children in a fixed order and stops at the first
 * one missing, throwing a NullPointerException with its resource name. Seven of the nine go to the
 * constructor and are kept in final fields; the help share description and the pay title must be
 * present but are not kept. getRoot returns the cast root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class QrShareDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final FrameLayout qrCodeLayout;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView alipayShareText;

  @NonNull
  public final TextView helpMessage;

  @NonNull
  public final TextView wechatShareText;

  /**
   * Parameters follow the lookup order, with the two unkept views left out. The three ImageView
   * arguments share a type, as do the three TextView ones, so a swapped pair still compiles.
   */
  public QrShareDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelButton,
      @NonNull FrameLayout qrCodeLayout, @NonNull ImageView qrCodeImage,
      @NonNull ImageView userAvatar, @NonNull TextView alipayShareText,
      @NonNull TextView helpMessage, @NonNull TextView wechatShareText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.qrCodeLayout = qrCodeLayout;
    this.qrCodeImage = qrCodeImage;
    this.userAvatar = userAvatar;
    this.alipayShareText = alipayShareText;
    this.helpMessage = helpMessage;
    this.wechatShareText = wechatShareText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static QrShareDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fl_qr_code_layout;
      FrameLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.tv_alipay_share;
      TextView alipayShareText = ViewBindings.findChildViewById(rootView, id);
      if (alipayShareText == null) {
        break missingId;
      }

      id = R.id.tv_help_message;
      TextView helpMessage = ViewBindings.findChildViewById(rootView, id);
      if (helpMessage == null) {
        break missingId;
      }

      // This lookup and the next one only check presence: a missing view throws like any other, so
      // with everything before it present, id ends as R.id.tv_help_share_desc.
      id = R.id.tv_help_share_desc;
      TextView helpShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (helpShareDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView payTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat_share;
      TextView wechatShareText = ViewBindings.findChildViewById(rootView, id);
      if (wechatShareText == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups have succeeded, so any missing child is
      // reported before a wrong root type.
      return new QrShareDialogBinding((LinearLayout) rootView, cancelButton, qrCodeLayout,
          qrCodeImage, userAvatar, alipayShareText, helpMessage, wechatShareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
