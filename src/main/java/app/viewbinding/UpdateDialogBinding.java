/*
 * Binds a layout rooted at a LinearLayout, with two image views, a nested LinearLayout and four
 * text views, to typed fields. inflate loads R.layout.update_dialog and hands the root to bind.
 * bind looks up seven ids in order and throws on the first missing one. All seven views found are
 * kept alongside the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class UpdateDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivRocket;

    /**
     * A LinearLayout nested inside the root, distinct from rootView and found by id
     * ll_update_info.
     */
    @NonNull
    public final LinearLayout llUpdateInfo;

    @NonNull
    public final TextView tvOut;

    @NonNull
    public final TextView tvShowMessage;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvUpdate;

    /**
     * Four TextView parameters in a row: bind's call must keep this order, since a swap would
     * compile and bind the wrong texts.
     */
    public UpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull ImageView ivRocket, @NonNull LinearLayout llUpdateInfo,
            @NonNull TextView tvOut, @NonNull TextView tvShowMessage,
            @NonNull TextView tvSubTitle, @NonNull TextView tvUpdate) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivRocket = ivRocket;
        this.llUpdateInfo = llUpdateInfo;
        this.tvOut = tvOut;
        this.tvShowMessage = tvShowMessage;
        this.tvSubTitle = tvSubTitle;
        this.tvUpdate = tvUpdate;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @SuppressWarnings("checkResult")
    @NonNull
    public static UpdateDialogBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block on a null lookup leaves id naming that view for the exception
        // message.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_rocket;
            ImageView ivRocket = ViewBindings.findChildViewById(rootView, id);
            if (ivRocket == null) {
                break missingId;
            }

            id = R.id.ll_update_info;
            // The assignment type checks the class: a view with this id that is not a LinearLayout
            // throws ClassCastException instead of the missing-view exception.
            LinearLayout llUpdateInfo = ViewBindings.findChildViewById(rootView, id);
            if (llUpdateInfo == null) {
                break missingId;
            }

            id = R.id.tv_out;
            TextView tvOut = ViewBindings.findChildViewById(rootView, id);
            if (tvOut == null) {
                break missingId;
            }

            id = R.id.tv_show_message;
            TextView tvShowMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvShowMessage == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_update;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, after every child lookup has succeeded.
            return new UpdateDialogBinding((LinearLayout) rootView, ivClose, ivRocket,
                    llUpdateInfo, tvOut, tvShowMessage, tvSubTitle, tvUpdate);
        }
        // Example: if only tv_update is absent, the message is "Missing required view with ID: "
        // followed by package:id/tv_update.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params to the inflater; attaching is left to addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing it throws with the root already
    // attached to parent.
    return bind(root);
  }
}
