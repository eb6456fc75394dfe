/*
 * Binds a search screen rooted in a ConstraintLayout, exposing a MetaSearchView, a RecyclerView
 * and a title bar. bind checks five child IDs in order, two of which are required but not kept. It
 * throws, naming the first one not found.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.search.MetaSearchView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

public final class SearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MetaSearchView searchView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBarLayout titleBar;

    public SearchBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MetaSearchView metaSearchView, @NonNull RecyclerView recyclerView, @NonNull TitleBarLayout titleBarLayout) {
        this.rootView = constraintLayout;
        this.searchView = metaSearchView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBarLayout;
    }

    @NonNull
    public static SearchBinding bind(@NonNull View view) {
        // The search view is found under etSearch and the list under rv, while the fields are
        // named searchView and recyclerView.
        int id = R.id.etSearch;
        MetaSearchView metaSearchView = (MetaSearchView) ViewBindings.findChildViewById(view, R.id.etSearch);
        if (metaSearchView != null) {
            id = R.id.placeHolderView;
            // The status bar placeholder must exist for binding to succeed, but it is discarded
            // after this check.
            StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, R.id.placeHolderView);
            if (statusBarPlaceHolderView != null) {
                id = R.id.rv;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv);
                if (recyclerView != null) {
                    id = R.id.titleBar;
                    TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, R.id.titleBar);
                    if (titleBarLayout != null) {
                        id = R.id.tvCircleName;
                        // tvCircleName is likewise required yet not stored. A layout without it
                        // fails even though all four fields were already found.
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCircleName);
                        if (textView != null) {
                            return new SearchBinding((ConstraintLayout) view, metaSearchView, recyclerView, titleBarLayout);
                        }
                    }
                }
            }
        }
        // For example, if rv is absent, id was set to rv just before its lookup, so the message
        // names rv rather than etSearch or placeHolderView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
