package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.DownloadProgressButton;
import com.youth.banner.Banner;

/**
 * Binding of the subscribed-games-online popup (dialog_subscribed_game_online): its close button,
 * the banner of the games and the download button of the game in view.
 */
public final class DialogSubscribedGameOnlineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final Banner banner;

    @NonNull
    public final DownloadProgressButton dpnDownloadGame;

    private DialogSubscribedGameOnlineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull Banner banner, @NonNull DownloadProgressButton dpnDownloadGame) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.banner = banner;
        this.dpnDownloadGame = dpnDownloadGame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSubscribedGameOnlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSubscribedGameOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_subscribed_game_online, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSubscribedGameOnlineBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.dpn_download_game;
            DownloadProgressButton dpnDownloadGame = ViewBindings.findChildViewById(rootView, id);
            if (dpnDownloadGame == null) {
                break missingId;
            }

            return new DialogSubscribedGameOnlineBinding((LinearLayout) rootView, ivClose, banner, dpnDownloadGame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
