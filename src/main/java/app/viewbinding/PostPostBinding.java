/*
 * Binds an inflated LinearLayout with three children found by the IDs tv_post_post,
 * tv_post_post_dot1 and tv_post_post_new. bind looks them up in that order and throws naming the
 * first one missing. The constructor takes the dot view before the root, unlike the field order.
 * No inflate method is declared, so the caller supplies the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class PostPostBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvPostPost;

    /**
     * Typed as plain View, so any view class with the ID tv_post_post_dot1 satisfies bind.
     */
    @NonNull
    public final View tvPostPostDot1;

    @NonNull
    public final TextView tvPostPostNew;

    /**
     * Parameter order is dot view, root, post text, new text; swapping the two TextView arguments
     * would compile but store them in the wrong fields.
     */
    public PostPostBinding(@NonNull View tvPostPostDot1, @NonNull LinearLayout rootView,
            @NonNull TextView tvPostPost, @NonNull TextView tvPostPostNew) {
        this.rootView = rootView;
        this.tvPostPost = tvPostPost;
        this.tvPostPostDot1 = tvPostPostDot1;
        this.tvPostPostNew = tvPostPostNew;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PostPostBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.tv_post_post;
            TextView tvPostPost = ViewBindings.findChildViewById(rootView, id);
            if (tvPostPost == null) {
                break missingId;
            }

            id = R.id.tv_post_post_dot1;
            View tvPostPostDot1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPostPostDot1 == null) {
                break missingId;
            }

            id = R.id.tv_post_post_new;
            TextView tvPostPostNew = ViewBindings.findChildViewById(rootView, id);
            if (tvPostPostNew == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, with the dot view first and the root cast
            // to LinearLayout second.
            return new PostPostBinding(tvPostPostDot1, (LinearLayout) rootView, tvPostPost,
                    tvPostPostNew);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
