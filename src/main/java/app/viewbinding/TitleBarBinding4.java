/*
 * Binds a RelativeLayout root to the images under img_back and iv_kefu and the text under
 * tv_title, each found by id in bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class TitleBarBinding4 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView kefu;

  @NonNull
  public final TextView title;

  public TitleBarBinding4(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView kefu, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.kefu = kefu;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding4 bind(@NonNull View rootView) {
    // Lookups run img_back, iv_kefu, tv_title; e.g. if only iv_kefu is missing, back is found, id
    // becomes R.id.iv_kefu, and the exception names it.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_kefu;
      ImageView kefu = ViewBindings.findChildViewById(rootView, id);
      if (kefu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // back and kefu are both ImageView, so swapping them here would compile; the order must
      // match the constructor's back, kefu, title.
      return new TitleBarBinding4((RelativeLayout) rootView, back, kefu, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
