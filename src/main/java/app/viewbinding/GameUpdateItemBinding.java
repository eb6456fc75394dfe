/*
 * Binds an item layout's five image views, a loading view and two text views to typed fields. Only
 * bind is offered, so callers must inflate the layout themselves and pass its root. bind looks up
 * eight ids in order and throws on the first absent one. Otherwise it wraps all eight views
 * together with the root, which must be a ConstraintLayout.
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
import com.meta.box.ui.view.GameLoadingView;

public final class GameUpdateItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivCanUpdate;

    @NonNull
    public final ImageView ivNew;

    @NonNull
    public final ImageView ivRed;

    @NonNull
    public final ImageView ivWelfare;

    /**
     * GameLoadingView is an app class; the view with id loading must be of that type, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final GameLoadingView loading;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvSubscribe;

    /**
     * Five ImageView parameters sit side by side, so bind's positional call must keep this exact
     * order. A swap would bind images to the wrong fields without a compile error.
     */
    public GameUpdateItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
            @NonNull ImageView ivCanUpdate, @NonNull ImageView ivNew, @NonNull ImageView ivRed,
            @NonNull ImageView ivWelfare, @NonNull GameLoadingView loading,
            @NonNull TextView tvGameName, @NonNull TextView tvSubscribe) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivCanUpdate = ivCanUpdate;
        this.ivNew = ivNew;
        this.ivRed = ivRed;
        this.ivWelfare = ivWelfare;
        this.loading = loading;
        this.tvGameName = tvGameName;
        this.tvSubscribe = tvSubscribe;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @SuppressWarnings("checkResult")
    @NonNull
    public static GameUpdateItemBinding bind(@NonNull View rootView) {
        int id;
        // Every null lookup breaks out here with id holding the id just searched, so the code
        // after the block always reports the failing view.
        missingId: {
            // Lookups run in this order, so when several views are missing the error names the
            // earliest one, starting with R.id.iv.
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_can_update;
            ImageView ivCanUpdate = ViewBindings.findChildViewById(rootView, id);
            if (ivCanUpdate == null) {
                break missingId;
            }

            id = R.id.iv_new;
            ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
            if (ivNew == null) {
                break missingId;
            }

            id = R.id.iv_red;
            ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
            if (ivRed == null) {
                break missingId;
            }

            id = R.id.iv_welfare;
            ImageView ivWelfare = ViewBindings.findChildViewById(rootView, id);
            if (ivWelfare == null) {
                break missingId;
            }

            id = R.id.loading;
            GameLoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.tv_game_name;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tv_subscribe;
            TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribe == null) {
                break missingId;
            }

            // Each of the eight views found has a field, so nothing is looked up only to be
            // dropped.
            return new GameUpdateItemBinding((ConstraintLayout) rootView, iv, ivCanUpdate, ivNew,
                    ivRed, ivWelfare, loading, tvGameName, tvSubscribe);
        }
        // getResourceName can itself throw Resources.NotFoundException for an id these resources
        // do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
