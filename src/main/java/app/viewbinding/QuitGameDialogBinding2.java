package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

/**
 * Binding for a FrameLayout dialog root holding a LinearLayout and three text views.
 */
public final class QuitGameDialogBinding2 implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnQuitGame;

    @NonNull
    public final LinearLayout dialogLayout;

    @NonNull
    public final TextView tvApplyUnban;

    @NonNull
    public final TextView contentText;

    /**
     * The parameter order differs from the field order: dialogLayout comes before btnQuitGame. Callers
     * must pass them in this order.
     */
    public QuitGameDialogBinding2(@NonNull FrameLayout rootView, @NonNull LinearLayout dialogLayout,
            @NonNull TextView btnQuitGame, @NonNull TextView tvApplyUnban,
            @NonNull TextView contentText) {
        this.rootView = rootView;
        this.btnQuitGame = btnQuitGame;
        this.dialogLayout = dialogLayout;
        this.tvApplyUnban = tvApplyUnban;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Four children are required. The first one missing is named in the error.
     */
    @NonNull
    public static QuitGameDialogBinding2 bind(@NonNull View rootView) {
        // id keeps the id of the child being looked up, for the error below.
        int id;
        missingId: {
            // The id is btn_quit_game, while the field is btnQuitGame.
            id = R.id.btn_quit_game;
            TextView btnQuitGame = ViewBindings.findChildViewById(rootView, id);
            if (btnQuitGame == null) {
                break missingId;
            }

            id = R.id.ll_dlg_main;
            LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogLayout == null) {
                break missingId;
            }

            id = R.id.tv_apply_unban;
            TextView tvApplyUnban = ViewBindings.findChildViewById(rootView, id);
            if (tvApplyUnban == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // Passes dialogLayout second to match the constructor. Swapping these two would not
            // compile, since the types differ.
            return new QuitGameDialogBinding2((FrameLayout) rootView, dialogLayout, btnQuitGame,
                    tvApplyUnban, contentText);
        }
        // id holds the child that was missing when the search stopped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
