/*
 * Holds an inflated LinearLayout row and its three children: an icon and two text views. bind
 * looks them up by ID in the order icon, description, title, and throws naming the first one that
 * is absent. It also casts the root to LinearLayout, which fails with ClassCastException for any
 * other root type. No inflate method is declared, so the caller must inflate the layout and pass
 * its root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class GameItemBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivGameIcon;

    @NonNull
    public final TextView tvGameDesc;

    @NonNull
    public final TextView tvGameTitle;

    public GameItemBinding3(@NonNull LinearLayout rootView, @NonNull ImageView ivGameIcon,
            @NonNull TextView tvGameDesc, @NonNull TextView tvGameTitle) {
        this.rootView = rootView;
        this.ivGameIcon = ivGameIcon;
        this.tvGameDesc = tvGameDesc;
        this.tvGameTitle = tvGameTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameItemBinding3 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            // The IDs here are snake_case while the fields are camelCase; each field keeps the
            // view of the matching ID.
            id = R.id.iv_game_icon;
            ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGameIcon == null) {
                break missingId;
            }

            id = R.id.tv_game_desc;
            TextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGameDesc == null) {
                break missingId;
            }

            id = R.id.tv_game_title;
            TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGameTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null views, so every @NonNull field
            // is really non-null.
            return new GameItemBinding3((LinearLayout) rootView, ivGameIcon, tvGameDesc,
                    tvGameTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
