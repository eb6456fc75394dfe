/*
 * Binds a fan list item rooted in a LinearLayout with an ImageView, img_user_fans, and a TextView,
 * tv_user_fans_name. bind looks up both in that order and throws a NullPointerException naming the
 * first missing id. Otherwise it returns an instance exposing them as fansAvatar and fansNameText.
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

public final class UserFansBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView fansAvatar;

    @NonNull
    public final TextView fansNameText;

    public UserFansBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgUserFans,
                           @NonNull TextView tvUserFansName) {
        this.rootView = rootView;
        this.fansAvatar = imgUserFans;
        this.fansNameText = tvUserFansName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserFansBinding bind(@NonNull View rootView) {
        // On the first missing child view, fall through and report its resource name.
        int id;
        missingId: {
            // Checked first, so when both views are missing the reported id is img_user_fans.
            id = R.id.img_user_fans;
            ImageView imgUserFans = ViewBindings.findChildViewById(rootView, id);
            if (imgUserFans == null) {
                break missingId;
            }

            id = R.id.tv_user_fans_name;
            TextView tvUserFansName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserFansName == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // another type.
            return new UserFansBinding((LinearLayout) rootView, imgUserFans, tvUserFansName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
