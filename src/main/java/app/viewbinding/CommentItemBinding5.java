/*
 * Binds the views of one comment row. bind looks up fourteen children by ID in a fixed order,
 * keeps thirteen of them, and passes them with the root to the constructor. The first child found
 * absent stops the chain, and bind throws a NullPointerException naming that child's resource, so
 * callers get either a fully populated binding or an exception. The bound view is stored twice, as
 * root and as container, so both fields refer to the same ConstraintLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.ExpandableTextView;
import com.meta.box.ui.view.RatingView;

public final class CommentItemBinding5 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * Same object as root; bind passes the bound view for both constructor parameters.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ExpandableTextView ftvCommentContent;
    /**
     * Cast only to ImageView, so any ImageView subclass carrying this ID satisfies the lookup.
     */
    @NonNull
    public final ImageView ibCommentIcon;
    @NonNull
    public final AppCompatImageButton ibLikeIcon;
    @NonNull
    public final AppCompatImageView ivGoodComment;
    @NonNull
    public final ImageView ivUserAvatar;
    /**
     * Both Layer fields are ConstraintLayout helpers. They are looked up like ordinary children
     * and must be present for bind to succeed.
     */
    @NonNull
    public final Layer layerAppraiseReplyLike;
    @NonNull
    public final Layer layerUserHeader;
    @NonNull
    public final RatingView rateView;
    @NonNull
    public final AppCompatTextView tvCommentCount;
    @NonNull
    public final AppCompatTextView tvLikeCount;
    @NonNull
    public final AppCompatTextView tvMyCommentFlag;
    @NonNull
    public final AppCompatTextView tvTimeDesc;
    @NonNull
    public final AppCompatTextView tvUserName;

    /**
     * Parameters are positional: two ConstraintLayouts, then the children in the order bind finds
     * them. Swapping two arguments of the same type, such as the five text views, would compile
     * but mix up the fields.
     */
    public CommentItemBinding5(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ExpandableTextView expandableTextView, @NonNull ImageView imageView, @NonNull AppCompatImageButton appCompatImageButton, @NonNull AppCompatImageView appCompatImageView, @NonNull ImageView imageView2, @NonNull Layer layer, @NonNull Layer layer2, @NonNull RatingView ratingView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5) {
        this.root = constraintLayout;
        this.container = constraintLayout2;
        this.ftvCommentContent = expandableTextView;
        this.ibCommentIcon = imageView;
        this.ibLikeIcon = appCompatImageButton;
        this.ivGoodComment = appCompatImageView;
        this.ivUserAvatar = imageView2;
        this.layerAppraiseReplyLike = layer;
        this.layerUserHeader = layer2;
        this.rateView = ratingView;
        this.tvCommentCount = appCompatTextView;
        this.tvLikeCount = appCompatTextView2;
        this.tvMyCommentFlag = appCompatTextView3;
        this.tvTimeDesc = appCompatTextView4;
        this.tvUserName = appCompatTextView5;
    }

    @NonNull
    public static CommentItemBinding5 bind(@NonNull View view) {
        String resourceName;
        // id is reassigned before each lookup, so the exception message carries the resource name
        // of the first view that came back null. For example, a layout without rateView fails
        // after the layers and llUserName are found, and the message names rateView.
        int id = R.id.ftvCommentContent;
        ExpandableTextView expandableTextView = (ExpandableTextView) ViewBindings.findChildViewById(view, id);
        if (expandableTextView != null) {
            id = R.id.ibCommentIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.ibLikeIcon;
                AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
                if (appCompatImageButton != null) {
                    id = R.id.ivGoodComment;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView != null) {
                        id = R.id.ivUserAvatar;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            id = R.id.layer_appraise_reply_like;
                            Layer layer = (Layer) ViewBindings.findChildViewById(view, id);
                            if (layer != null) {
                                id = R.id.layer_user_header;
                                Layer layer2 = (Layer) ViewBindings.findChildViewById(view, id);
                                if (layer2 != null) {
                                    // llUserName is only checked for presence and not stored. A
                                    // layout without it still fails bind, even though no field
                                    // refers to it.
                                    id = R.id.llUserName;
                                    if (((RelativeLayout) ViewBindings.findChildViewById(view, id)) != null) {
                                        id = R.id.rateView;
                                        RatingView ratingView = (RatingView) ViewBindings.findChildViewById(view, id);
                                        if (ratingView != null) {
                                            id = R.id.tvCommentCount;
                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                            if (appCompatTextView != null) {
                                                id = R.id.tvLikeCount;
                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                if (appCompatTextView2 != null) {
                                                    id = R.id.tvMyCommentFlag;
                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (appCompatTextView3 != null) {
                                                        id = R.id.tvTimeDesc;
                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                        if (appCompatTextView4 != null) {
                                                            id = R.id.tvUserName;
                                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                            if (appCompatTextView5 != null) {
                                                                // Reached only when all fourteen lookups succeeded.
                                                                // The view is cast to ConstraintLayout twice, so a
                                                                // root of any other type throws ClassCastException
                                                                // here.
                                                                return new CommentItemBinding5((ConstraintLayout) view, (ConstraintLayout) view, expandableTextView, imageView, appCompatImageButton, appCompatImageView, imageView2, layer, layer2, ratingView, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup, when id names the missing view. The
        // NullPointerException then propagates to whoever called bind.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same object that container holds.
        return this.root;
    }
}
