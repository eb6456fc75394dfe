/*
 * Binds a game subscription list item whose root is a ConstraintLayout, exposing its icon, four
 * text views and four line or spacer views. bind checks eleven child ids in a fixed order, casts
 * the root and passes nine of the found children to the constructor. The constructor's parameter
 * order, not the field order, decides which argument fills which field. The first absent id is
 * reported through a NullPointerException.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class GameSubscribeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.tv_date.
     */
    @NonNull
    public final TextView dateText;

    /**
     * Found under R.id.iv_game_icon.
     */
    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final View lineLeft;

    @NonNull
    public final View lineRight;

    @NonNull
    public final View spaceLeft;

    @NonNull
    public final View spaceRight;

    /**
     * Found under R.id.tv_game_subscribe; titleText and typeText come from tv_game_title and
     * tv_type.
     */
    @NonNull
    public final TextView subscribeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView typeText;

    /**
     * Views arrive in the order bind looks them up, which differs from the field order. Swapping
     * two same-typed arguments, such as the TextViews, still compiles but binds the wrong view.
     */
    public GameSubscribeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView gameIcon, @NonNull TextView dateText,
            @NonNull TextView subscribeText, @NonNull TextView titleText,
            @NonNull TextView typeText, @NonNull View lineLeft, @NonNull View lineRight,
            @NonNull View spaceLeft, @NonNull View spaceRight) {
        this.rootView = rootView;
        this.gameIcon = gameIcon;
        this.dateText = dateText;
        this.subscribeText = subscribeText;
        this.titleText = titleText;
        this.typeText = typeText;
        this.lineLeft = lineLeft;
        this.lineRight = lineRight;
        this.spaceLeft = spaceLeft;
        this.spaceRight = spaceRight;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameSubscribeItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            // iv_circle must be present for bind to succeed, yet it is not kept; only iv_game_icon
            // becomes a field.
            id = R.id.iv_circle;
            ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivCircle == null) {
                break missingId;
            }

            id = R.id.iv_game_icon;
            ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
            if (gameIcon == null) {
                break missingId;
            }

            // rl_parent_icon is likewise required but not stored.
            id = R.id.rl_parent_icon;
            RelativeLayout rlParentIcon = ViewBindings.findChildViewById(rootView, id);
            if (rlParentIcon == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.tv_game_subscribe;
            TextView subscribeText = ViewBindings.findChildViewById(rootView, id);
            if (subscribeText == null) {
                break missingId;
            }

            id = R.id.tv_game_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            // The four View lookups accept any view type, so these ids only need to exist
            // somewhere under the root.
            id = R.id.view_line_left;
            View lineLeft = ViewBindings.findChildViewById(rootView, id);
            if (lineLeft == null) {
                break missingId;
            }

            id = R.id.view_line_right;
            View lineRight = ViewBindings.findChildViewById(rootView, id);
            if (lineRight == null) {
                break missingId;
            }

            id = R.id.view_space_left;
            View spaceLeft = ViewBindings.findChildViewById(rootView, id);
            if (spaceLeft == null) {
                break missingId;
            }

            id = R.id.view_space_right;
            View spaceRight = ViewBindings.findChildViewById(rootView, id);
            if (spaceRight == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the passed view is not a
            // ConstraintLayout.
            return new GameSubscribeItemBinding((ConstraintLayout) rootView, gameIcon, dateText,
                    subscribeText, titleText, typeText, lineLeft, lineRight, spaceLeft,
                    spaceRight);
        }
        // id holds the failed lookup. If tv_date is absent, the iv_circle, iv_game_icon and
        // rl_parent_icon checks pass, and the message names tv_date's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
