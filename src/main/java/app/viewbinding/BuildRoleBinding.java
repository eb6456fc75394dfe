/*
 * Holds typed references to the children of a layout rooted in a ConstraintLayout: two
 * ShadowLayout containers and three text views. bind checks seven child IDs in order and only then
 * builds the binding. Any missing one ends the chain, and the exception reports the ID that was
 * being looked up.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.meta.box.R;

public final class BuildRoleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ShadowLayout shadowBuild;
    @NonNull
    public final ShadowLayout shadowRole;
    @NonNull
    public final TextView tvGoBuilding;
    @NonNull
    public final TextView tvGoDress;
    @NonNull
    public final TextView tvGoUgcClothes;

    public BuildRoleBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ShadowLayout shadowLayout, @NonNull ShadowLayout shadowLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.shadowBuild = shadowLayout;
        this.shadowRole = shadowLayout2;
        this.tvGoBuilding = textView;
        this.tvGoDress = textView2;
        this.tvGoUgcClothes = textView3;
    }

    @NonNull
    public static BuildRoleBinding bind(@NonNull View view) {
        // id is overwritten just before each lookup, so when the chain breaks it still holds the
        // ID that returned null. For example, if shadowRole is absent, the message names
        // shadowRole.
        int id = R.id.llBuild;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llBuild);
        if (linearLayout != null) {
            // llBuild and llRole must be present for binding to succeed, but they are not passed
            // to the constructor and so have no field.
            id = R.id.llRole;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llRole);
            if (linearLayout2 != null) {
                        id = R.id.shadowBuild;
                ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(view, R.id.shadowBuild);
                if (shadowLayout != null) {
                    id = R.id.shadowRole;
                    ShadowLayout shadowLayout2 = (ShadowLayout) ViewBindings.findChildViewById(view, R.id.shadowRole);
                    if (shadowLayout2 != null) {
                        id = R.id.tvGoBuilding;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvGoBuilding);
                        if (textView != null) {
                            id = R.id.tvGoDress;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvGoDress);
                            if (textView2 != null) {
                                id = R.id.tvGoUgcClothes;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvGoUgcClothes);
                                if (textView3 != null) {
                                    // The root is cast only after every child is found, so a
                                    // missing child reports the missing-view error even when the
                                    // root is not a ConstraintLayout.
                                    return new BuildRoleBinding((ConstraintLayout) view, shadowLayout, shadowLayout2, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its package:type/entry form so the message is
        // readable. It throws Resources.NotFoundException if the ID has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
