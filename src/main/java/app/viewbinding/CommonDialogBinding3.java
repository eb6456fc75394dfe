/*
 * Gives typed, final references to the eight child views of a dialog layout, filled in by the
 * static bind from a view tree that is already inflated. bind looks up each id under the supplied
 * root in a fixed order. It stops at the first id it cannot find and throws with that view's
 * resource name. Otherwise it wraps the root, cast to ConstraintLayout, together with the views it
 * found.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CommonDialogBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnLeft;

    @NonNull
    public final TextView btnRight;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView ivState;

    /**
     * lineHorizontal and vDivider are typed as plain View, so without a cast only base View
     * operations, such as visibility, are available on them.
     */
    @NonNull
    public final View lineHorizontal;

    @NonNull
    public final TextView title;

    @NonNull
    public final View vDivider;

    public CommonDialogBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView btnLeft,
            @NonNull TextView btnRight, @NonNull TextView content, @NonNull TextView desc,
            @NonNull ImageView ivState, @NonNull View lineHorizontal, @NonNull TextView title,
            @NonNull View vDivider) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.content = content;
        this.desc = desc;
        this.ivState = ivState;
        this.lineHorizontal = lineHorizontal;
        this.title = title;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The lookup order decides which id is reported when several are missing. For example, with
     * both desc and title absent, the message names desc because desc is checked first.
     */
    @NonNull
    public static CommonDialogBinding3 bind(@NonNull View rootView) {
        // id holds the view last looked up, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.btnLeft;
            TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btnRight;
            TextView btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.ivState;
            ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            // The snake_case id line_horizontal maps to the camelCase field lineHorizontal, and
            // v_divider maps to vDivider the same way. Renaming an id in the layout means changing
            // this lookup too.
            id = R.id.line_horizontal;
            View lineHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (lineHorizontal == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a root that is not a ConstraintLayout but
            // contains every id fails with ClassCastException instead of the missing-view message.
            return new CommonDialogBinding3((ConstraintLayout) rootView, btnLeft, btnRight, content,
                    desc, ivState, lineHorizontal, title, vDivider);
        }
        // Reached only through a break, with id set to the first absent view. For example, a
        // missing btnRight yields a message ending in ":id/btnRight".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
