/*
 * Binds an update notice laid out in a LinearLayout root with a rocket image, an inner info block,
 * a title and two action labels. Each of the five children is both required and kept, so the
 * fields mirror exactly what bind checks. Callers can inflate update_info through inflate, which
 * attaches the view if asked and then binds it, or pass an existing view to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class UpdateInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivRocket;

  @NonNull
  public final LinearLayout llUpdateInfo;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  public UpdateInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRocket,
      @NonNull LinearLayout llUpdateInfo, @NonNull TextView tvOut, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.ivRocket = ivRocket;
    this.llUpdateInfo = llUpdateInfo;
    this.tvOut = tvOut;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateInfoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order below, and the first null breaks out with id still set to that
    // view's ID. The exception therefore reports only the first gap, even when several views are
    // missing.
    missingId: {
      id = R.id.iv_rocket;
      ImageView ivRocket = ViewBindings.findChildViewById(rootView, id);
      if (ivRocket == null) {
        break missingId;
      }

      id = R.id.ll_update_info;
      LinearLayout llUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_out;
      TextView tvOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout. llUpdateInfo is also a LinearLayout, but it is a
      // separate descendant, not the root.
      return new UpdateInfoBinding((LinearLayout) rootView, ivRocket, llUpdateInfo, tvOut, tvTitle,
          tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
