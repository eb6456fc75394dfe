/*
 * Binds a game item view whose root is a ConstraintLayout. There is no inflate helper, so callers
 * pass an already inflated tree to bind. bind looks up eight ids and keeps five views: the app
 * icon, big image, gif image, name and description. It throws a NullPointerException naming the
 * first missing id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class GameItemBinding13 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final ImageView bigImage;

    @NonNull
    public final ImageView gifImage;

    @NonNull
    public final TextView appName;

    @NonNull
    public final TextView description;

    public GameItemBinding13(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
                             @NonNull ImageView bigImage, @NonNull ImageView gifImage, @NonNull TextView appName,
                             @NonNull TextView description) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.bigImage = bigImage;
        this.gifImage = gifImage;
        this.appName = appName;
        this.description = description;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameItemBinding13 bind(@NonNull View rootView) {
        int id;
        // A failed lookup jumps past the return to the throw with id set to the failing id. For
        // example, a tree that holds the first four views but lacks ivGif reports ivGif, and later
        // ids are never checked.
        missingId:
        {
            // item_layout_content is required but not stored, and it is a separate view from the
            // root that the final cast uses.
            id = R.id.item_layout_content;
            ConstraintLayout itemLayoutContent = ViewBindings.findChildViewById(rootView, id);
            if (itemLayoutContent == null) {
                break missingId;
            }

            id = R.id.ivAppIcon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.ivBig;
            ImageView bigImage = ViewBindings.findChildViewById(rootView, id);
            if (bigImage == null) {
                break missingId;
            }

            // ivClose and iv_home_game_bottom_bg are likewise required but not kept, so removing
            // either from the layout makes bind throw.
            id = R.id.ivClose;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.ivGif;
            ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
            if (gifImage == null) {
                break missingId;
            }

            id = R.id.iv_home_game_bottom_bg;
            ImageView ivHomeGameBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeGameBottomBg == null) {
                break missingId;
            }

            id = R.id.tvAppName;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or the cast throws ClassCastException.
            return new GameItemBinding13((ConstraintLayout) rootView, appIcon, bigImage, gifImage,
                    appName, description);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
