/*
 * Binds the fragment_base_multi_game layout under a RelativeLayout root: a loading view, a
 * RecyclerView and a title bar. bind looks up four ids in order (loading, placeholder,
 * rv_play_game and title) and throws naming the first one missing. inflate builds the layout and
 * hands its root to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class PlayGameListBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LoadingView loading;

    /**
     * Bound from id rv_play_game.
     */
    @NonNull
    public final RecyclerView playGameList;

    /**
     * Bound from id title.
     */
    @NonNull
    public final TitleBarLayout titleBar;

    public PlayGameListBinding2(
            @NonNull RelativeLayout rootLayout,
            @NonNull LoadingView loading,
            @NonNull RecyclerView playGameList,
            @NonNull TitleBarLayout titleBar
    ) {
        this.rootLayout = rootLayout;
        this.loading = loading;
        this.playGameList = playGameList;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PlayGameListBinding2 bind(@NonNull View rootView) {
        int id;
        LoadingView loading = ViewBindings.findChildViewById(rootView, R.id.loading);
        if (loading != null) {
            // Preset because the placeholder's if has no else, so a missing placeholder falls
            // through and still reports placeholder. The status-bar placeholder must exist for
            // bind to succeed but is not kept.
            id = R.id.placeholder;
            StatusBarPlaceHolderView placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder);
            if (placeholder != null) {
                RecyclerView playGameList = ViewBindings.findChildViewById(rootView, R.id.rv_play_game);
                if (playGameList != null) {
                    TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, R.id.title);
                    if (titleBar != null) {
                        // rootView must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        return new PlayGameListBinding2((RelativeLayout) rootView, loading, playGameList, titleBar);
                    } else {
                        id = R.id.title;
                    }
                } else {
                    id = R.id.rv_play_game;
                }
            }
        } else {
            id = R.id.loading;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static PlayGameListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayGameListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, not parent; bind's
    // RelativeLayout cast relies on that. parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_base_multi_game, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
