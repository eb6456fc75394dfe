/*
 * Binds a game list item: bind finds an icon, a description and a title under a LinearLayout root
 * and returns them in one holder whose fields are final. A missing child raises
 * NullPointerException naming its resource. The checks run icon, then description, then title, so
 * the first absent view in that order is the one reported.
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

public final class GameItemBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final TextView gameDesc;

    @NonNull
    public final TextView gameTitle;

    public GameItemBinding2(@NonNull LinearLayout rootLayout,
                            @NonNull ImageView gameIcon,
                            @NonNull TextView gameDesc,
                            @NonNull TextView gameTitle) {
        this.rootLayout = rootLayout;
        this.gameIcon = gameIcon;
        this.gameDesc = gameDesc;
        this.gameTitle = gameTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GameItemBinding2 bind(@NonNull View view) {
        // The lookup covers all descendants of the root at any depth, but not the root itself. It
        // returns null rather than throwing when the ID is absent.
        int iconId = R.id.iv_game_icon;
        ImageView icon = ViewBindings.findChildViewById(view, iconId);
        if (icon == null) {
            String missingId = view.getResources().getResourceName(iconId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        int descId = R.id.tv_game_desc;
        TextView desc = ViewBindings.findChildViewById(view, descId);
        if (desc == null) {
            String missingId = view.getResources().getResourceName(descId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        int titleId = R.id.tv_game_title;
        TextView title = ViewBindings.findChildViewById(view, titleId);
        if (title == null) {
            String missingId = view.getResources().getResourceName(titleId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root is cast, not searched for. A root of another type fails here with
        // ClassCastException, after all three children were found.
        return new GameItemBinding2((LinearLayout) view, icon, desc, title);
    }
}
