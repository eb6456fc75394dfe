/*
 * Binds an item with a RelativeLayout root that holds an icon image and a name label. bind finds
 * both children by id and returns the binding when both exist; otherwise it throws a
 * NullPointerException that names the resource of the missing id.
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

public final class GameIconItemBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivGameIcon;

    @NonNull
    public final TextView tvName;

    public GameIconItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGameIcon,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivGameIcon = ivGameIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameIconItemBinding bind(@NonNull View rootView) {
        // id keeps the id of the child being looked up, for the error below.
        int id;
        // The icon is looked up first, so if both children are absent the error names
        // iv_game_icon; only a successful pass reaches the return.
        missingId: {
            id = R.id.iv_game_icon;
            ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGameIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Throws ClassCastException here if the root given to bind is not a RelativeLayout.
            return new GameIconItemBinding((RelativeLayout) rootView, ivGameIcon, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
