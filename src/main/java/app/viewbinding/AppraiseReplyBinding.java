/*
 * Wraps an inflated reply layout whose root is a ConstraintLayout. It holds the included comment
 * item as its own nested binding, plus a loading view and a divider view. The static bind method
 * looks up each required child in a fixed order and returns a filled binding once all are found.
 * Otherwise it throws, naming the first child that was missing.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

public final class AppraiseReplyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CommentItemBinding5 includeAppraise;
    @NonNull
    public final LoadingView replyLoading;
    @NonNull
    public final View vLine;

    public AppraiseReplyBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CommentItemBinding5 commentItemBinding5, @NonNull LoadingView loadingView, @NonNull View view) {
        this.rootView = constraintLayout;
        this.includeAppraise = commentItemBinding5;
        this.replyLoading = loadingView;
        this.vLine = view;
    }

    @NonNull
    public static AppraiseReplyBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException rather than with the missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.includeAppraise;
        View includeAppraise = ViewBindings.findChildViewById(view, R.id.includeAppraise);
        if (includeAppraise != null) {
            CommentItemBinding5 appraiseBinding = CommentItemBinding5.bind(includeAppraise);
            int nextId = R.id.replyLoading;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, R.id.replyLoading);
            if (loadingView != null) {
                nextId = R.id.vLine;
                View lineView = ViewBindings.findChildViewById(view, R.id.vLine);
                if (lineView != null) {
                    return new AppraiseReplyBinding(constraintLayout, appraiseBinding, loadingView, lineView);
                }
            }
            // nextId holds whichever lookup failed, replyLoading or vLine, so the error names that
            // child. If includeAppraise itself is absent, id keeps its initial value.
            id = nextId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
