/*
 * Binds an inflated layout whose root is a ConstraintLayout to typed references for three of its
 * children, looked up by id. bind checks ll_parent_go_comment, look_appraise and rv_comment in
 * that order and stops at the first one absent. getRoot hands back the same root view that bind
 * received.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class CommentListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout llParentGoComment;
    @NonNull
    public final TextView lookAppraise;
    @NonNull
    public final RecyclerView rvComment;

    public CommentListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llParentGoComment, @NonNull TextView lookAppraise, @NonNull RecyclerView rvComment) {
        this.rootView = rootView;
        this.llParentGoComment = llParentGoComment;
        this.lookAppraise = lookAppraise;
        this.rvComment = rvComment;
    }

    @NonNull
    public static CommentListBinding bind(@NonNull View view) {
        // i always holds the id being checked. When a lookup returns null, control falls through
        // with i unchanged, so the exception names that id. For example, if look_appraise is
        // absent, i is still R.id.look_appraise at the throw.
        int i = R.id.ll_parent_go_comment;
        LinearLayout llParentGoComment = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (llParentGoComment != null) {
            i = R.id.look_appraise;
            TextView lookAppraise = (TextView) ViewBindings.findChildViewById(view, i);
            if (lookAppraise != null) {
                i = R.id.rv_comment;
                RecyclerView rvComment = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (rvComment != null) {
                    // The root is cast only once all three children are found. A root that is not
                    // a ConstraintLayout throws ClassCastException here, not the missing-view
                    // error.
                    return new CommentListBinding((ConstraintLayout) view, llParentGoComment, lookAppraise, rvComment);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
