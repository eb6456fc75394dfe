/*
 * Binds a RelativeLayout-rooted user entry holding two images (one a MetaShapeImageView), a nested
 * RelativeLayout, three TextViews and a plain background View. bind resolves the seven children in
 * a fixed order, and on the first null it exits the labelled block so the throw can report that
 * id's resource name. When all are found, it wraps them with the root.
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
import com.meta.box.ui.view.MetaShapeImageView;

/**
 * 试衣间用户构建
 */
public final class TryDressUserBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout agreeChangeLayout;

    @NonNull
    public final TextView agreeChangeText;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final MetaShapeImageView userHeadImage;

    @NonNull
    public final TextView tryDressText;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final View memberBackground;

    /**
     * Parameter order matches bind's lookup order (user image, head image, agree layout, then the
     * three texts and the background view), not field order. Three parameters share the TextView
     * type, so a swap among them compiles silently.
     */
    public TryDressUserBinding(@NonNull RelativeLayout rootLayout,
                               @NonNull ImageView userImage,
                               @NonNull MetaShapeImageView userHeadImage,
                               @NonNull RelativeLayout agreeChangeLayout,
                               @NonNull TextView agreeChangeText,
                               @NonNull TextView tryDressText,
                               @NonNull TextView userNameText,
                               @NonNull View memberBackground) {
        this.rootLayout = rootLayout;
        this.userImage = userImage;
        this.userHeadImage = userHeadImage;
        this.agreeChangeLayout = agreeChangeLayout;
        this.agreeChangeText = agreeChangeText;
        this.tryDressText = tryDressText;
        this.userNameText = userNameText;
        this.memberBackground = memberBackground;
    }


    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TryDressUserBinding bind(@NonNull View rootView) {

        // Holds the id currently being looked up; it keeps that value after a break.
        int id;

        missingId:
        {
            id = R.id.img_user;
            ImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.img_user_head;
            // The result is cast to MetaShapeImageView at this assignment; an img_user_head of
            // another class throws ClassCastException.
            MetaShapeImageView userHeadImage = ViewBindings.findChildViewById(rootView, id);
            if (userHeadImage == null) {
                break missingId;
            }

            id = R.id.rl_agree_change;
            RelativeLayout agreeChangeLayout = ViewBindings.findChildViewById(rootView, id);
            if (agreeChangeLayout == null) {
                break missingId;
            }

            id = R.id.tv_agree_change;
            TextView agreeChangeText = ViewBindings.findChildViewById(rootView, id);
            if (agreeChangeText == null) {
                break missingId;
            }

            id = R.id.tv_try_dress;
            TextView tryDressText = ViewBindings.findChildViewById(rootView, id);
            if (tryDressText == null) {
                break missingId;
            }

            id = R.id.tv_user;
            TextView userNameText = ViewBindings.findChildViewById(rootView, id);
            if (userNameText == null) {
                break missingId;
            }

            id = R.id.view_member_bg;
            // Declared as View, so a view of any class with id view_member_bg satisfies this
            // check.
            View memberBackground = ViewBindings.findChildViewById(rootView, id);
            if (memberBackground == null) {
                break missingId;
            }

            return new TryDressUserBinding((RelativeLayout) rootView,
                    userImage, userHeadImage, agreeChangeLayout, agreeChangeText,
                    tryDressText, userNameText, memberBackground);
        }

        // Example: with img_user and img_user_head found but rl_agree_change missing, id is
        // R.id.rl_agree_change and the remaining four lookups are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
