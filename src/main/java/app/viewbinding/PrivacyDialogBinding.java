/*
 * Binds a FrameLayout root to its checkbox and two privacy text views. bind looks them up in order
 * (cb_privacy, tv_privacy, tv_privacy_pop) and builds the binding only when all three are found.
 * Otherwise it throws, naming the first id that was missing.
 */
package app.viewbinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class PrivacyDialogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CheckBox cbPrivacy;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvPrivacyPop;

    public PrivacyDialogBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbPrivacy, @NonNull TextView tvPrivacy, @NonNull TextView tvPrivacyPop) {
        this.rootView = rootView;
        this.cbPrivacy = cbPrivacy;
        this.tvPrivacy = tvPrivacy;
        this.tvPrivacyPop = tvPrivacyPop;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PrivacyDialogBinding bind(@NonNull View rootView) {
        // id is reassigned on each failing branch to the lookup that returned null. For example,
        // when tv_privacy is absent the else branch sets id to tvPrivacyId, and tv_privacy_pop is
        // never checked.
        int id = R.id.cb_privacy;
        CheckBox cbPrivacy = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (cbPrivacy != null) {
            int tvPrivacyId = R.id.tv_privacy;
            TextView tvPrivacy = (TextView) ViewBindings.findChildViewById(rootView, tvPrivacyId);
            if (tvPrivacy != null) {
                int tvPrivacyPopId = R.id.tv_privacy_pop;
                TextView tvPrivacyPop = (TextView) ViewBindings.findChildViewById(rootView, tvPrivacyPopId);
                if (tvPrivacyPop != null) {
                    // The root is cast to FrameLayout, so a root of another type throws
                    // ClassCastException.
                    return new PrivacyDialogBinding((FrameLayout) rootView, cbPrivacy, tvPrivacy, tvPrivacyPop);
                }
                id = tvPrivacyPopId;
            } else {
                id = tvPrivacyId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
