/*
 * Binds a ConstraintLayout-rooted view and exposes four ImageViews and five TextViews from it.
 * bind resolves twelve child ids one after another and breaks out of the labelled block on the
 * first null. It then throws with that id's resource name; if every lookup succeeds, it builds the
 * binding from the cast root and the resolved views.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class GameCheckDataBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView totalSizeText;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final ImageView checkApkIcon;

    @NonNull
    public final ImageView checkDataIcon;

    @NonNull
    public final ImageView checkSysCacheIcon;

    @NonNull
    public final TextView totalSelectedSizeText;

    @NonNull
    public final TextView gameNameText;

    @NonNull
    public final TextView gameApkText;

    @NonNull
    public final TextView gameDataText;

    /**
     * Argument order follows the lookup order in bind (check icons, game icon, then the texts),
     * not the order the fields are declared in. With five TextView and four ImageView parameters,
     * swapping two of the same type still compiles, so keep calls in this order.
     */
    public GameCheckDataBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView checkApkIcon,
                                @NonNull ImageView checkDataIcon, @NonNull ImageView checkSysCacheIcon,
                                @NonNull ImageView gameIcon, @NonNull TextView gameApkText,
                                @NonNull TextView gameDataText, @NonNull TextView gameNameText,
                                @NonNull TextView totalSelectedSizeText, @NonNull TextView totalSizeText) {
        this.rootLayout = rootLayout;
        this.checkApkIcon = checkApkIcon;
        this.checkDataIcon = checkDataIcon;
        this.checkSysCacheIcon = checkSysCacheIcon;
        this.gameIcon = gameIcon;
        this.gameApkText = gameApkText;
        this.gameDataText = gameDataText;
        this.gameNameText = gameNameText;
        this.totalSelectedSizeText = totalSelectedSizeText;
        this.totalSizeText = totalSizeText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GameCheckDataBinding bind(@NonNull View rootView) {

        // Holds the id of the lookup in progress; a break leaves it unchanged, which is how the
        // throw below knows which view was missing.
        int id;

        missingId:
        {
            id = R.id.iv_check_apk;

            // findChildViewById is generic, so the result is cast to ImageView at this assignment;
            // a view with this id but of another type throws ClassCastException instead of
            // returning null.
            ImageView checkApkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkApkIcon == null) {
                break missingId;
            }

            id = R.id.iv_check_data;

            ImageView checkDataIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkDataIcon == null) {
                break missingId;
            }

            id = R.id.iv_check_sys_cache;
            ImageView checkSysCacheIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkSysCacheIcon == null) {
                break missingId;
            }

            id = R.id.iv_game_icon;
            ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
            if (gameIcon == null) {
                break missingId;
            }

            id = R.id.ll_parent_apk;
            LinearLayout llParentApk = ViewBindings.findChildViewById(rootView, id);
            if (llParentApk == null) {
                break missingId;
            }

            id = R.id.ll_parent_data;
            LinearLayout llParentData = ViewBindings.findChildViewById(rootView, id);
            if (llParentData == null) {
                break missingId;
            }

            id = R.id.ll_parent_size;
            LinearLayout llParentSize = ViewBindings.findChildViewById(rootView, id);
            if (llParentSize == null) {
                break missingId;
            }

            id = R.id.tv_game_apk;
            TextView gameApkText = ViewBindings.findChildViewById(rootView, id);
            if (gameApkText == null) {
                break missingId;
            }

            id = R.id.tv_game_data;
            TextView gameDataText = ViewBindings.findChildViewById(rootView, id);
            if (gameDataText == null) {
                break missingId;
            }

            id = R.id.tv_game_name;
            TextView gameNameText = ViewBindings.findChildViewById(rootView, id);
            if (gameNameText == null) {
                break missingId;
            }

            id = R.id.tv_total_selected_size;
            TextView totalSelectedSizeText = ViewBindings.findChildViewById(rootView, id);
            if (totalSelectedSizeText == null) {
                break missingId;
            }

            id = R.id.tv_total_size;
            TextView totalSizeText = ViewBindings.findChildViewById(rootView, id);
            if (totalSizeText == null) {
                break missingId;
            }
            // The root cast assumes the layout's top element is a ConstraintLayout; the nine child
            // views are handed over in the constructor's order.
            return new GameCheckDataBinding((ConstraintLayout) rootView, checkApkIcon, checkDataIcon,
                    checkSysCacheIcon, gameIcon, gameApkText, gameDataText, gameNameText,
                    totalSelectedSizeText, totalSizeText);
        }

        // Example: if all ids up to tv_game_name resolve but tv_total_selected_size does not, id
        // equals R.id.tv_total_selected_size here and the message carries its resource name; later
        // ids such as tv_total_size are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
