/*
 * Binds a ConstraintLayout root to the child views an appraisal screen uses, after checking that
 * nine ids are present in the inflated tree. bind looks the ids up one at a time in a fixed order,
 * going one level deeper only when the previous lookup found a view. When every lookup succeeds it
 * hands seven of the children plus the root to the constructor. Otherwise it falls through to a
 * NullPointerException naming the first missing id. The class has no inflate method, so the caller
 * must inflate the layout first and pass its root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.RatingView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

public final class AppraiseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EditText etAppraise;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RatingView ratingView;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final TextView tvAppraiseDesc;

    @NonNull
    public final TextView tvPublish;

    @NonNull
    public final View lineView;

    /**
     * The constructor does no checks of its own; bind is the path that guarantees every argument
     * was found, and rootView is what getRoot later returns.
     */
    public AppraiseBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etAppraise, @NonNull LoadingView loadingView, @NonNull RatingView ratingView, @NonNull TitleBarLayout titleBar, @NonNull TextView tvAppraiseDesc, @NonNull TextView tvPublish, @NonNull View lineView) {
        root = rootView;
        this.etAppraise = etAppraise;
        this.loadingView = loadingView;
        this.ratingView = ratingView;
        this.titleBar = titleBar;
        this.tvAppraiseDesc = tvAppraiseDesc;
        this.tvPublish = tvPublish;
        this.lineView = lineView;
    }

    @NonNull
    public static AppraiseBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a check fails it still holds the id that
        // was missing. For example, if etAppraise is found but loading is not, the exception names
        // the resource ending in id/loading.
        int id = R.id.etAppraise;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = R.id.loading;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, id);
            if (loadingView != null) {
                id = R.id.rating;
                RatingView ratingView = (RatingView) ViewBindings.findChildViewById(view, id);
                if (ratingView != null) {
                    // statusBar here and tvAppraiseTitle below must both exist but are not kept in
                    // any field; removing either one from the layout still makes bind throw.
                    id = R.id.statusBar;
                    if (((StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, id)) != null) {
                        id = R.id.titleBar;
                        TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, id);
                        if (titleBarLayout != null) {
                            id = R.id.tvAppraiseDesc;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.tvAppraiseTitle;
                                if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                                    id = R.id.tvPublish;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = R.id.vLine;
                                        // The view found under vLine is stored as lineView, so the
                                        // field name does not follow the id name.
                                        View findChildViewById = ViewBindings.findChildViewById(view, id);
                                        if (findChildViewById != null) {
                                            // The root cast happens only after all nine lookups
                                            // succeed, so a root that is not a ConstraintLayout
                                            // throws ClassCastException instead of the
                                            // missing-view error.
                                            return new AppraiseBinding((ConstraintLayout) view, editText, loadingView, ratingView, titleBarLayout, textView, textView2, findChildViewById);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control reaches this line only when one of the nested null checks failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final android.view.View getRoot() {
        return root;
    }
}
