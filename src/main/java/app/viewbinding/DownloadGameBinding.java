/*
 * Binds a ConstraintLayout-rooted layout holding two DownloadProgressButton children, an included
 * layout, a LinearLayout, a text view and a line view. bind resolves six ids in a fixed order,
 * stops at the first absent one and throws a NullPointerException that names it. The included
 * layout's root is passed to MultiGameItemBinding.bind, and the result is stored as briefInfo.
 * Callers reach the views through public final fields and the root through getRoot.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.DownloadProgressButton;

public final class DownloadGameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the binding for the include_game_brief_info view rather than the view itself, so its
     * children are reached through this object.
     */
    @NonNull
    public final MultiGameItemBinding briefInfo;

    @NonNull
    public final TextView tvGoPrireNix;

    @NonNull
    public final DownloadProgressButton dpnDownloadGame;

    @NonNull
    public final View viewPlayGameLine;

    @NonNull
    public final DownloadProgressButton dpnUpdateGame;

    /**
     * The argument order differs from the field order: include becomes briefInfo and the other
     * arguments keep their names.
     */
    public DownloadGameBinding(@NonNull ConstraintLayout rootView,
                               @NonNull DownloadProgressButton dpnDownloadGame,
                               @NonNull DownloadProgressButton dpnUpdateGame,
                               @NonNull MultiGameItemBinding include, @NonNull TextView tvGoPrireNix,
                               @NonNull View viewPlayGameLine) {
        this.rootView = rootView;
        this.briefInfo = include;
        this.tvGoPrireNix = tvGoPrireNix;
        this.dpnDownloadGame = dpnDownloadGame;
        this.viewPlayGameLine = viewPlayGameLine;
        this.dpnUpdateGame = dpnUpdateGame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadGameBinding bind(@NonNull View rootView) {
        // On the first missing child view, fall through and report its resource name.
        int id;
        // Lookups run in this order, so if dpn_download_game is present and dpn_update_game is
        // absent, id still holds R.id.dpn_update_game when the block is left, and that is the id
        // reported.
        missingId: {
            id = R.id.dpn_download_game;
            DownloadProgressButton dpnDownloadGame = ViewBindings.findChildViewById(rootView, id);
            if (dpnDownloadGame == null) {
                break missingId;
            }

            id = R.id.dpn_update_game;
            DownloadProgressButton dpnUpdateGame = ViewBindings.findChildViewById(rootView, id);
            if (dpnUpdateGame == null) {
                break missingId;
            }

            id = R.id.include_game_brief_info;
            View includeTalvoDorInfo = ViewBindings.findChildViewById(rootView, id);
            if (includeTalvoDorInfo == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind never receives null.
            MultiGameItemBinding include = MultiGameItemBinding.bind(includeTalvoDorInfo);

            // ll_btns must exist for binding to succeed, yet no field keeps it; removing it from
            // the layout makes bind throw.
            id = R.id.ll_btns;
            LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
            if (llBtns == null) {
                break missingId;
            }

            id = R.id.tv_go_game_circle;
            TextView tvGoPrireNix = ViewBindings.findChildViewById(rootView, id);
            if (tvGoPrireNix == null) {
                break missingId;
            }

            id = R.id.view_play_game_line;
            View viewPlayGameLine = ViewBindings.findChildViewById(rootView, id);
            if (viewPlayGameLine == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
            return new DownloadGameBinding((ConstraintLayout) rootView, dpnDownloadGame, dpnUpdateGame,
                    include, tvGoPrireNix, viewPlayGameLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
