/*
 * Wraps an inflated row layout so its child views are reached through typed final fields instead
 * of repeated lookups. The static bind method takes the row's root view, looks up each required
 * child by resource id, and either builds the binding or throws when a child is absent; getRoot
 * hands back the same root it was given.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class ArticleItemBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvArticleCount;

    @NonNull
    public final TextView tvGameName;

    /**
     * Performs no lookups or checks of its own; bind calls it only after every lookup has
     * succeeded.
     */
    public ArticleItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
            @NonNull View line, @NonNull TextView tvArticleCount, @NonNull TextView tvGameName) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.line = line;
        this.tvArticleCount = tvArticleCount;
        this.tvGameName = tvGameName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticleItemBinding bind(@NonNull View rootView) {
        // id keeps the id of the child being looked up, for the error below.
        int id;
        // Any failed lookup breaks out of this labeled block and skips the return, so control
        // reaches the throw below with id still set to the failing child. The lookups run in a
        // fixed order, so if image_view and line are both absent the message names image_view.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.tv_article_count;
            TextView tvArticleCount = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleCount == null) {
                break missingId;
            }

            id = R.id.tv_game_name;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // RelativeLayout.
            return new ArticleItemBinding((RelativeLayout) rootView, imageView, line, tvArticleCount,
                    tvGameName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
