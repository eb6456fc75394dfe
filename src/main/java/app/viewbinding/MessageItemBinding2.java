/*
 * Binds a message row laid out in a ConstraintLayout: a shapeable icon, a content image, a jump
 * arrow, two divider views, jump, name, time and title text, and an ExpandableTextView for the
 * message body. bind looks up ten children in a fixed nested order and keeps every one of them as
 * a field. The order of values at the return must match the constructor's parameter order. No
 * inflate method is provided, so callers pass an already inflated root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.ExpandableTextView;

public final class MessageItemBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ShapeableImageView imgIcon;
    @NonNull
    public final ImageView ivContentImage;
    @NonNull
    public final ImageView ivJumpArrow;
    /**
     * line and lineBottom are typed as plain View, so a view of any type with these ids satisfies
     * the lookup.
     */
    @NonNull
    public final View line;
    @NonNull
    public final View lineBottom;
    @NonNull
    public final TextView tvJump;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ExpandableTextView tvSystemMessage;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    public MessageItemBinding2(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView imgIcon, @NonNull ImageView ivContentImage, @NonNull ImageView ivJumpArrow, @NonNull View line, @NonNull View lineBottom, @NonNull TextView tvJump, @NonNull TextView tvName, @NonNull ExpandableTextView tvSystemMessage, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.ivContentImage = ivContentImage;
        this.ivJumpArrow = ivJumpArrow;
        this.line = line;
        this.lineBottom = lineBottom;
        this.tvJump = tvJump;
        this.tvName = tvName;
        this.tvSystemMessage = tvSystemMessage;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MessageItemBinding2 bind(@NonNull View view) {
        // Ten nested checks run in order and the deepest branch constructs the binding. Any null
        // unwinds to the throw with i still set to the id that failed, e.g. R.id.tv_time if only
        // the time view is absent.
        int i = R.id.img_icon;
        ShapeableImageView imgIcon = ViewBindings.findChildViewById(view, i);
        if (imgIcon != null) {
            i = R.id.ivContentImage;
            ImageView ivContentImage = ViewBindings.findChildViewById(view, i);
            if (ivContentImage != null) {
                i = R.id.iv_jump_arrow;
                ImageView ivJumpArrow = ViewBindings.findChildViewById(view, i);
                if (ivJumpArrow != null) {
                    i = R.id.line;
                    View line = ViewBindings.findChildViewById(view, i);
                    if (line != null) {
                        i = R.id.line_bottom;
                        View lineBottom = ViewBindings.findChildViewById(view, i);
                        if (lineBottom != null) {
                            i = R.id.tv_jump;
                            TextView tvJump = ViewBindings.findChildViewById(view, i);
                            if (tvJump != null) {
                                i = R.id.tv_name;
                                TextView tvName = ViewBindings.findChildViewById(view, i);
                                if (tvName != null) {
                                    i = R.id.tv_system_message;
                                    // The child must be an ExpandableTextView. findChildViewById
                                    // is generic, so the type check happens at this typed
                                    // assignment, and a different view type under this id throws
                                    // ClassCastException here.
                                    ExpandableTextView tvSystemMessage = ViewBindings.findChildViewById(view, i);
                                    if (tvSystemMessage != null) {
                                        i = R.id.tv_time;
                                        TextView tvTime = ViewBindings.findChildViewById(view, i);
                                        if (tvTime != null) {
                                            i = R.id.tv_title;
                                            TextView tvTitle = ViewBindings.findChildViewById(view, i);
                                            if (tvTitle != null) {
                                                // Several arguments are TextViews, so swapping two
                                                // of them would still compile and would silently put
                                                // views in the wrong fields.
                                                return new MessageItemBinding2((ConstraintLayout) view, imgIcon, ivContentImage, ivJumpArrow, line, lineBottom, tvJump, tvName, tvSystemMessage, tvTime, tvTitle);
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
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
