/*
 * Wraps a FrameLayout root that holds a LoadingView, a SmartRefreshLayout and a RecyclerView. The
 * two inflate overloads build R.layout.game_list and hand the new root to bind. bind looks up the
 * three children in order, throws on the first one absent, and otherwise stores all three. getRoot
 * returns the root for the caller to place.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class GameListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final RecyclerView rvGames;

    /**
     * Takes rvGames first, unlike the field and lookup order. The parameter types all differ, so a
     * misplaced argument would not compile.
     */
    public GameListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvGames,
            @NonNull LoadingView loadingView, @NonNull SmartRefreshLayout refresh) {
        this.rootLayout = rootView;
        this.loadingView = loadingView;
        this.refresh = refresh;
        this.rvGames = rvGames;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * On failure, the exception names the first missing id in the order loading_view, refresh,
     * rv_games.
     */
    @NonNull
    public static GameListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.refresh;
            SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.rv_games;
            RecyclerView rvGames = ViewBindings.findChildViewById(rootView, id);
            if (rvGames == null) {
                break missingId;
            }

            return new GameListBinding((FrameLayout) rootView, rvGames, loadingView, refresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static GameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view itself, so the returned root is
    // the layout's own view and not the parent. parent is still passed so the root receives layout
    // params suited to it.
    View root = inflater.inflate(R.layout.game_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
