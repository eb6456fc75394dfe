/*
 * Binds a recharge tip dialog, whose root is a RelativeLayout, to its close icon, description,
 * confirm text and divider. bind checks five child ids in order and stops at the first one
 * missing, throwing with its resource name. tv_recharge_title must exist but is not stored.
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

public final class RechargeTipDialogBinding implements ViewBinding {

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tipDescText;

    @NonNull
    public final TextView tipSureText;

    public RechargeTipDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIcon, @NonNull TextView tipDescText, @NonNull TextView tipSureText, @NonNull View divider) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.tipDescText = tipDescText;
        this.tipSureText = tipSureText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RechargeTipDialogBinding bind(@NonNull View rootView) {
        // id covers only the first lookup. The description lookup has its own variable, and the
        // later ones share childId.
        int id = R.id.img_recharge_tip_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            int descId = R.id.tv_recharge_tips_des;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, descId);
            if (textView != null) {
                // childId is overwritten before each remaining lookup, so a failure of
                // tv_recharge_tips_sure, tv_recharge_title or view_recharge_diver leaves that id
                // in childId for the copy below.
                int childId = R.id.tv_recharge_tips_sure;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, childId);
                if (textView2 != null) {
                    childId = R.id.tv_recharge_title;
                    if (((TextView) ViewBindings.findChildViewById(rootView, childId)) != null) {
                        childId = R.id.view_recharge_diver;
                        // The divider is taken as a plain View, so any widget type under this id
                        // passes.
                        View dividerView = ViewBindings.findChildViewById(rootView, childId);
                        if (dividerView != null) {
                            // The root is cast to RelativeLayout; a root of another type throws
                            // ClassCastException.
                            return new RechargeTipDialogBinding((RelativeLayout) rootView, imageView, textView, textView2, dividerView);
                        }
                    }
                }
                id = childId;
            } else {
                id = descId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
