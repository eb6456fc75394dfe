/*
 * Binds the fragment_family_match_hall layout: a ConstraintLayout root holding a LoadingView, a
 * VerticalSwipeRefreshLayout and a RecyclerView. inflate builds that tree and hands it to bind.
 * bind resolves the three children by id in order and throws a NullPointerException naming the
 * first absent id, so inflate succeeds only if the layout keeps all three.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.refresh.VerticalSwipeRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class SyriTorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LoadingView loading;

    @NonNull
    public final RecyclerView matchList;

    @NonNull
    public final VerticalSwipeRefreshLayout refreshLayout;

    /**
     * The parameter order is loading, refreshLayout, matchList, and bind follows it.
     */
    public SyriTorBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingView loading,
            @NonNull VerticalSwipeRefreshLayout refreshLayout,
            @NonNull RecyclerView matchList) {
        this.rootView = rootView;
        this.loading = loading;
        this.refreshLayout = refreshLayout;
        this.matchList = matchList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SyriTorBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            // Field names differ from the layout ids (loading, refresh, rvSyriTor), so search
            // the layout by id, not by field name.
            id = R.id.loading;
            LoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.refresh;
            // The view under this id must be a VerticalSwipeRefreshLayout, or the assignment
            // throws ClassCastException.
            VerticalSwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.rvSyriTor;
            RecyclerView rvSyriTor = ViewBindings.findChildViewById(rootView, id);
            if (rvSyriTor == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new SyriTorBinding((ConstraintLayout) rootView, loading, refresh,
                    rvSyriTor);
        }
        // With only rvSyriTor absent, loading and refresh pass and the message names rvSyriTor's
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static SyriTorBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyriTorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout parameters; when attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_family_match_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
