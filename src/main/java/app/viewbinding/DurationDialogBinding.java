/*
 * Holds typed references to the children of a layout whose root is a CardView: a close image, an
 * icon, and confirm, content and duration texts. bind looks each required child up by id in a
 * fixed order and either builds the binding or throws a NullPointerException naming the first id
 * it could not find. getRoot returns the card that bind was given.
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

public final class DurationDialogBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView durationText;

    public DurationDialogBinding(
            @NonNull CardView rootCard,
            @NonNull ImageView closeImage,
            @NonNull TextView confirmText,
            @NonNull TextView contentText,
            @NonNull TextView durationText
    ) {
        this.rootCard = rootCard;
        this.closeImage = closeImage;
        this.confirmText = confirmText;
        this.contentText = contentText;
        this.durationText = durationText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootCard;
    }

    @NonNull
    public static DurationDialogBinding bind(@NonNull View rootView) {
        // id records which lookup failed, so one shared throw at the end can name it; every path
        // that reaches that throw has set it first.
        int id;
        ImageView closeImage = ViewBindings.findChildViewById(rootView, R.id.iv_close);
        if (closeImage != null) {
            // id is set to iv_icon before the lookup because the icon's if has no else. A missing
            // icon falls out of the nested ifs and still reports iv_icon. The icon must exist for
            // bind to succeed, yet it is not kept in a field.
            id = R.id.iv_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
            if (icon != null) {
                TextView confirmText = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
                if (confirmText != null) {
                    TextView contentText = ViewBindings.findChildViewById(rootView, R.id.tv_content);
                    if (contentText != null) {
                        TextView durationText = ViewBindings.findChildViewById(rootView, R.id.tv_duration);
                        if (durationText != null) {
                            // rootView must itself be a CardView. Any other root type makes this
                            // cast throw ClassCastException, even after every child was found.
                            return new DurationDialogBinding((CardView) rootView, closeImage, confirmText, contentText, durationText);
                        } else {
                            id = R.id.tv_duration;
                        }
                    } else {
                        id = R.id.tv_content;
                    }
                } else {
                    id = R.id.tv_confirm;
                }
            }
        } else {
            id = R.id.iv_close;
        }
        // getResourceName turns the int id into its full resource name, so the message names the
        // view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
