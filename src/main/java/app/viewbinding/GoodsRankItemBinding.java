/*
 * Binds a goods rank item whose root is a FrameLayout and keeps six child views found under it.
 * bind looks them up one by one in constructor order and throws on the first missing id. Every
 * lookup result is stored, and no id is checked only for presence. getRoot returns the FrameLayout
 * that bind was given.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class GoodsRankItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * This object is different from rootView. The root is the outer FrameLayout, and this is the
     * ConstraintLayout found under it by the id cl_parent_content.
     */
    @NonNull
    public final ConstraintLayout clParentContent;
    @NonNull
    public final ImageView ivGoods;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvSubscribeInfo;

    /**
     * Four TextView parameters come one after another. Swapping any of them still compiles, so the
     * call in bind must keep this exact order.
     */
    public GoodsRankItemBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout clParentContent, @NonNull ImageView ivGoods, @NonNull TextView tvGoodsName, @NonNull TextView tvRank, @NonNull TextView tvStatus, @NonNull TextView tvSubscribeInfo) {
        this.rootView = root;
        this.clParentContent = clParentContent;
        this.ivGoods = ivGoods;
        this.tvGoodsName = tvGoodsName;
        this.tvRank = tvRank;
        this.tvStatus = tvStatus;
        this.tvSubscribeInfo = tvSubscribeInfo;
    }

    @NonNull
    public static GoodsRankItemBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported by name
        int id = R.id.cl_parent_content;
        // The cast assumes cl_parent_content is declared as a ConstraintLayout. Any other type
        // throws ClassCastException before the remaining ids are tried.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = R.id.iv_goods;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.tv_goods_name;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.tv_rank;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        id = R.id.tv_status;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView3 != null) {
                            id = R.id.tv_subscribe_info;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView4 != null) {
                                // Reached only after all six lookups succeed. The root must be a
                                // FrameLayout, or this cast throws.
                                return new GoodsRankItemBinding((FrameLayout) rootView, constraintLayout, imageView, textView, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        // id holds the first missing id. For example, if tv_rank is absent, the message names
        // tv_rank, and tv_status and tv_subscribe_info are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
