/*
 * Binds a ConstraintLayout-rooted reply item layout to fifteen typed child references. bind
 * performs seventeen lookups in a fixed order and requires every one to succeed. ivReplyMore and
 * layer_appraise_reply_like are checked for presence but not kept. Only when all lookups succeed
 * does bind cast the root and call the constructor, whose argument order matches the field order.
 * Failure at any step throws a NullPointerException naming the first id that was not found, so the
 * ids after it are never checked.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.ExpandableTextView;

public final class ReplyItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ExpandableTextView ftvContent;

    @NonNull
    public final AppCompatImageButton ibLikeIcon;

    @NonNull
    public final ImageView ivReply2;

    @NonNull
    public final ImageView ivUserAvatar;

    /**
     * Layer is a ConstraintLayout helper that references other views by id and applies transforms
     * such as rotation, scaling and translation to them as a group; it does not hold them as
     * children.
     */
    @NonNull
    public final Layer layerMoreReply;

    @NonNull
    public final View replyLine;

    /**
     * Space views draw nothing and only take up layout size, so spaceBottom, spaceStart and
     * spaceTop serve as gaps or constraint anchors rather than visible content.
     */
    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final Space spaceStart;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final AppCompatTextView tvLikeCount;

    /**
     * tvReply2 and tvReplyMore are plain TextView, while the user name, time and like count are
     * AppCompatTextView; the typed lookups in bind require the layout's classes to be assignable
     * to these exact declared types.
     */
    @NonNull
    public final TextView tvReply2;

    @NonNull
    public final TextView tvReplyMore;

    @NonNull
    public final AppCompatTextView tvTimeDesc;

    @NonNull
    public final AppCompatTextView tvUserName;

    @NonNull
    public final View vLine;

    /**
     * Arguments follow the field order exactly. The two lookups bind does not keep have no
     * parameter here, so exposing either one means extending this signature and the call in bind
     * together.
     */
    public ReplyItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ExpandableTextView ftvContent, @NonNull AppCompatImageButton ibLikeIcon,
            @NonNull ImageView ivReply2,
            @NonNull ImageView ivUserAvatar,
            @NonNull Layer layerMoreReply, @NonNull View replyLine, @NonNull Space spaceBottom,
            @NonNull Space spaceStart, @NonNull Space spaceTop, @NonNull AppCompatTextView tvLikeCount,
            @NonNull TextView tvReply2, @NonNull TextView tvReplyMore,
            @NonNull AppCompatTextView tvTimeDesc, @NonNull AppCompatTextView tvUserName,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.ftvContent = ftvContent;
        this.ibLikeIcon = ibLikeIcon;
        this.ivReply2 = ivReply2;
        this.ivUserAvatar = ivUserAvatar;
        this.layerMoreReply = layerMoreReply;
        this.replyLine = replyLine;
        this.spaceBottom = spaceBottom;
        this.spaceStart = spaceStart;
        this.spaceTop = spaceTop;
        this.tvLikeCount = tvLikeCount;
        this.tvReply2 = tvReply2;
        this.tvReplyMore = tvReplyMore;
        this.tvTimeDesc = tvTimeDesc;
        this.tvUserName = tvUserName;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ReplyItemBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so it always names the lookup currently in
        // progress.
        int id;
        missingId: {
            // Every lookup searches the children of rootView through
            // ViewBindings.findChildViewById, which returns null when no child has the id. The
            // result is cast to the declared type of the local variable.
            id = R.id.ftvContent;
            ExpandableTextView ftvContent = ViewBindings.findChildViewById(rootView, id);
            if (ftvContent != null) {
                id = R.id.ibLikeIcon;
                AppCompatImageButton ibLikeIcon = ViewBindings.findChildViewById(rootView, id);
                if (ibLikeIcon != null) {
                    id = R.id.ivReply2;
                    ImageView ivReply2 = ViewBindings.findChildViewById(rootView, id);
                    if (ivReply2 != null) {
                        // ivReplyMore must be present for bind to succeed, but it is not passed to
                        // the constructor, so no field exposes it.
                        id = R.id.ivReplyMore;
                        ImageView ivReplyMore = ViewBindings.findChildViewById(rootView, id);
                        if (ivReplyMore != null) {
                            id = R.id.ivUserAvatar;
                            ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
                            if (ivUserAvatar != null) {
                                // Like ivReplyMore, layer_appraise_reply_like only gates success
                                // and is not stored. A layout without it makes bind throw even
                                // though nothing here reads the view.
                                id = R.id.layer_appraise_reply_like;
                                Layer layerAppraiseReplyLike = ViewBindings.findChildViewById(rootView, id);
                                if (layerAppraiseReplyLike != null) {
                                    id = R.id.layerMoreReply;
                                    Layer layerMoreReply = ViewBindings.findChildViewById(rootView, id);
                                    if (layerMoreReply != null) {
                                        id = R.id.replyLine;
                                        View replyLine = ViewBindings.findChildViewById(rootView, id);
                                        if (replyLine != null) {
                                            id = R.id.spaceBottom;
                                            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
                                            if (spaceBottom != null) {
                                                id = R.id.spaceStart;
                                                Space spaceStart = ViewBindings.findChildViewById(rootView, id);
                                                if (spaceStart != null) {
                                                    id = R.id.spaceTop;
                                                    Space spaceTop = ViewBindings.findChildViewById(rootView, id);
                                                    if (spaceTop != null) {
                                                        id = R.id.tvLikeCount;
                                                        AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvLikeCount != null) {
                                                            id = R.id.tvReply2;
                                                            TextView tvReply2 = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvReply2 != null) {
                                                                id = R.id.tvReplyMore;
                                                                TextView tvReplyMore = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvReplyMore != null) {
                                                                    id = R.id.tvTimeDesc;
                                                                    AppCompatTextView tvTimeDesc = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvTimeDesc != null) {
                                                                        id = R.id.tvUserName;
                                                                        AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvUserName != null) {
                                                                            id = R.id.vLine;
                                                                            View vLine = ViewBindings.findChildViewById(rootView, id);
                                                                            if (vLine != null) {
                                                                                // Reached only when all seventeen lookups returned
                                                                                // non-null. The cast to ConstraintLayout can still
                                                                                // throw ClassCastException if the root is another
                                                                                // view class.
                                                                                return new ReplyItemBinding((ConstraintLayout) rootView, ftvContent,
                                                                                        ibLikeIcon, ivReply2, ivUserAvatar,
                                                                                        layerMoreReply, replyLine,
                                                                                        spaceBottom, spaceStart, spaceTop, tvLikeCount, tvReply2,
                                                                                        tvReplyMore, tvTimeDesc, tvUserName, vLine);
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
                    }
                }
            }
        }
        // id still holds the last id assigned, which is the one whose lookup returned null. For
        // example, if tvLikeCount and tvReply2 were found but tvReplyMore is absent, id equals
        // R.id.tvReplyMore, and tvTimeDesc onward are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the resource name from getResourceName, of the
        // form package:type/entry, so logs show which layout id was missing rather than its
        // integer value.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
