/*
 * Binds a screen whose RelativeLayout root holds a loading view, a RecyclerView and a title bar.
 * bind looks up four children in order and requires all of them. It throws a NullPointerException
 * naming the first missing ID, and the constructor keeps three of the four.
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

public final class PlayGameBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LoadingView loading;
    @NonNull
    public final RecyclerView rvPlayGame;
    @NonNull
    public final TitleBarLayout title;

    public PlayGameBinding(@NonNull RelativeLayout rootView, @NonNull LoadingView loading,
            @NonNull RecyclerView rvPlayGame, @NonNull TitleBarLayout title) {
        this.rootView = rootView;
        this.loading = loading;
        this.rvPlayGame = rvPlayGame;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayGameBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and lands on the throw, with id set to the
        // view that was not found.
        missingId: {
            id = R.id.loading;
            LoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // The status bar placeholder must be present for bind to succeed, although the binding
            // keeps no reference to it.
            id = R.id.placeholder;
            StatusBarPlaceHolderView placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.rv_play_game;
            RecyclerView rvPlayGame = ViewBindings.findChildViewById(rootView, id);
            if (rvPlayGame == null) {
                break missingId;
            }

            // Looked up as TitleBarLayout; a view with this ID but another type fails with
            // ClassCastException, not with the missing-ID message.
            id = R.id.title;
            TitleBarLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout.
            return new PlayGameBinding((RelativeLayout) rootView, loading, rvPlayGame, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
