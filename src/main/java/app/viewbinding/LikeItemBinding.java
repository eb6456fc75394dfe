/*
 * Binds an item layout rooted at a CardView to typed fields, including two Lottie animation views.
 * Only bind is offered, so the caller inflates the layout and passes its root. bind looks up eight
 * ids in order, throws on the first absent one, and stores every view it finds.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.R;

public final class LikeItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView iv;

    /**
     * LottieAnimationView comes from the Lottie library; the views with ids iv_like and iv_unlike
     * must both be of that class.
     */
    @NonNull
    public final LottieAnimationView ivLike;

    @NonNull
    public final LottieAnimationView ivUnlike;

    @NonNull
    public final ImageView ivUser;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvLikeNum;

    @NonNull
    public final TextView tvUserName;

    /**
     * Typed as View, so a view of any class with id v_like_click satisfies bind.
     */
    @NonNull
    public final View vLikeClick;

    /**
     * bind passes views in this order. Two LottieAnimationViews, two ImageViews and three
     * TextViews share types, so a misordered call would compile.
     */
    public LikeItemBinding(@NonNull CardView rootView, @NonNull ImageView iv,
            @NonNull LottieAnimationView ivLike, @NonNull LottieAnimationView ivUnlike,
            @NonNull ImageView ivUser, @NonNull TextView tvGameName, @NonNull TextView tvLikeNum,
            @NonNull TextView tvUserName, @NonNull View vLikeClick) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivLike = ivLike;
        this.ivUnlike = ivUnlike;
        this.ivUser = ivUser;
        this.tvGameName = tvGameName;
        this.tvLikeNum = tvLikeNum;
        this.tvUserName = tvUserName;
        this.vLikeClick = vLikeClick;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @SuppressWarnings("checkResult")
    @NonNull
    public static LikeItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set, which is how the throw after the block
        // knows which view was missing.
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_like;
            LottieAnimationView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.iv_unlike;
            LottieAnimationView ivUnlike = ViewBindings.findChildViewById(rootView, id);
            if (ivUnlike == null) {
                break missingId;
            }

            id = R.id.iv_user;
            ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
            if (ivUser == null) {
                break missingId;
            }

            id = R.id.tv_game_name;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tv_like_num;
            TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeNum == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.v_like_click;
            View vLikeClick = ViewBindings.findChildViewById(rootView, id);
            if (vLikeClick == null) {
                break missingId;
            }

            // rootView is cast to CardView. A root of another class throws ClassCastException even
            // after every child was found.
            return new LikeItemBinding((CardView) rootView, iv, ivLike, ivUnlike, ivUser, tvGameName,
                    tvLikeNum, tvUserName, vLikeClick);
        }
        // Example: if only tv_like_num is missing, id holds R.id.tv_like_num and the message ends
        // with package:id/tv_like_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
