/*
 * Wraps a CardView dialog layout, exposing its close image and its confirm and content text views
 * as fields. bind requires four children, tv_title among them, and throws naming the first absent
 * one.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class ConfirmDialogBinding6 implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * 关闭弹框的按钮
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  public ConfirmDialogBinding6(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull TextView confirm, @NonNull TextView content) {
    this.rootView = rootView;
    this.icon = icon;
    this.confirm = confirm;
    this.content = content;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding6 bind(@NonNull View rootView) {
    // tv_title must be present for bind to succeed, yet the constructor receives only the views
    // from iv_close, tv_confirm and tv_content, with iv_close becoming the icon field.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ConfirmDialogBinding6((CardView) rootView, ivClose, tvConfirm, tvContent);
    }
    // The id left from the failed step becomes its resource name; e.g. a layout without tv_confirm
    // gives a message ending in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
