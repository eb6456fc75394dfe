/*
 * Holds typed references to the views of a bottom dialog layout whose root is a FrameLayout: a
 * title, a content text, two button texts, a close icon and a state icon. The static bind method
 * looks up each child by id under an already-inflated root. It stops at the first id it cannot
 * find and throws a NullPointerException naming that id; otherwise it builds the binding from the
 * views it found. getRoot hands back the root, so callers bind once and keep the instance to reach
 * the views.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class BottomDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnBottom;

    @NonNull
    public final TextView btnTop;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView stateIcon;

    @NonNull
    public final TextView title;

    public BottomDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBottom, @NonNull TextView btnTop,
            @NonNull TextView content, @NonNull ImageView closeIcon, @NonNull ImageView stateIcon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btnBottom = btnBottom;
        this.btnTop = btnTop;
        this.content = content;
        this.closeIcon = closeIcon;
        this.stateIcon = stateIcon;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a FrameLayout for the cast at the end, and every id checked below must
     * exist beneath it.
     */
    @NonNull
    public static BottomDialogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each failed lookup breaks out of this labelled block with id still set to the missing
        // view, so the code after the block knows which one to report, and views later in the
        // order are never searched. For example, if btnTop is absent, btnBottom has already
        // passed, the message names R.id.btnTop's resource and content is not looked up.
        missingId: {
            id = R.id.btnBottom;
            // findChildViewById is generic, so this assignment casts the found view; a view of
            // another class under this id throws ClassCastException instead of taking the
            // missing-id path.
            TextView btnBottom = ViewBindings.findChildViewById(rootView, id);
            if (btnBottom == null) {
                break missingId;
            }

            id = R.id.btnTop;
            TextView btnTop = ViewBindings.findChildViewById(rootView, id);
            if (btnTop == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The fields closeIcon and stateIcon are filled from the ids ivClose and ivState.
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivState;
            ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new BottomDialogBinding((FrameLayout) rootView, btnBottom, btnTop, content, ivClose, ivState,
                    title);
        }
        // getResourceName turns the integer id into its full resource name, which is clearer in
        // the crash message than the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
