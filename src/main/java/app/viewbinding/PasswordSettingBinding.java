/*
 * Binds a RelativeLayout root to four of its children: the changePassword and
 * tvToggleMelderexLimit TextViews, the imgBack ImageView and tvSubTitle. bind checks eight ids in
 * order and throws on the first absent one. bottom_container, icon, tv_title and v_toolbar are
 * required to exist but are discarded. The inflate overloads build R.layout.password_setting and
 * pass the new root to bind, and getRoot returns it.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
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
public final class PasswordSettingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView changePassword;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvToggleMelderexLimit;

    /**
     * The three TextView parameters are positional, so callers must keep the order changePassword,
     * then tvSubTitle, then tvToggleMelderexLimit.
     */
    public PasswordSettingBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView changePassword, @NonNull ImageView imgBack,
            @NonNull TextView tvSubTitle, @NonNull TextView tvToggleMelderexLimit) {
        this.rootLayout = rootView;
        this.changePassword = changePassword;
        this.imgBack = imgBack;
        this.tvSubTitle = tvSubTitle;
        this.tvToggleMelderexLimit = tvToggleMelderexLimit;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Expects the RelativeLayout root of the matching layout; a different root type fails at the
     * cast in the return.
     */
    @NonNull
    public static PasswordSettingBinding bind(@NonNull View rootView) {
        // Always holds the id being looked up, so the exception below names the view that was not
        // found.
        int id;
        missingId: {
            // Checked only for presence. Removing this container from the layout makes bind throw
            // even though no field uses it.
            id = R.id.bottom_container;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.changePassword;
            TextView changePassword = ViewBindings.findChildViewById(rootView, id);
            if (changePassword == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_toggle_melderex_limit;
            TextView tvToggleMelderexLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvToggleMelderexLimit == null) {
                break missingId;
            }

            // The generic lookup does not check the class. If the view with this id is not a
            // RelativeLayout, the assignment throws ClassCastException instead of breaking out.
            id = R.id.v_toolbar;
            RelativeLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
            if (vToolbar == null) {
                break missingId;
            }

            // Order here is changePassword, imgBack, tvSubTitle, tvToggleMelderexLimit. Three of
            // them are TextViews, so a swap would still compile.
            return new PasswordSettingBinding((RelativeLayout) rootView, changePassword, imgBack,
                    tvSubTitle, tvToggleMelderexLimit);
        }
        // getResourceName renders the id as package:id/entry. For example, a missing img_back
        // yields a message ending in id/img_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static PasswordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view itself, so the returned root is
    // the layout's own view; parent is passed only so the root gets suitable layout params.
    View root = inflater.inflate(R.layout.password_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
