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
    public final ConstraintLayout a;
    @NonNull
    public final LinearLayout llParentGoComment;
    @NonNull
    public final TextView lookAppraise;
    @NonNull
    public final RecyclerView rvComment;

    public CommentListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull RecyclerView recyclerView) {
        this.a = constraintLayout;
        this.llParentGoComment = linearLayout;
        this.lookAppraise = textView;
        this.rvComment = recyclerView;
    }

    /**
     * Checks ll_parent_go_comment, look_appraise and rv_comment in that order. i keeps the last id
     * tried, so the exception names the first one missing. The root is cast to ConstraintLayout
     * only after all three are found.
     */
    @NonNull
    public static CommentListBinding bind(@NonNull View view) {
        int i = R.id.ll_parent_go_comment;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.look_appraise;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.rv_comment;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    // Mapping: root to a, ll_parent_go_comment to b, look_appraise to c,
                    // rv_comment to d.
                    return new CommentListBinding((ConstraintLayout) view, linearLayout, textView, recyclerView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.a;
    }
}
