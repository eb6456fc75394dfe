/*
 * Binds a ConstraintLayout-rooted message entry and keeps the content, time and unread texts. bind
 * requires five child ids in order. iv_user_avatar, checked first, and tv_user_name, checked last,
 * only have to be present and are not stored. The first id that yields null is named in a
 * NullPointerException.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
public final class MessageItemBinding5 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView tvMessageContent;
    @NonNull
    public final AppCompatTextView tvMessageTime;
    @NonNull
    public final AppCompatTextView tvUnRead;

    public MessageItemBinding5(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvMessageContent, @NonNull AppCompatTextView tvMessageTime, @NonNull AppCompatTextView tvUnRead) {
        this.rootView = rootView;
        this.tvMessageContent = tvMessageContent;
        this.tvMessageTime = tvMessageTime;
        this.tvUnRead = tvUnRead;
    }

    @NonNull
    public static MessageItemBinding5 bind(@NonNull View view) {
        // Unlike the other lookups here, the root is cast before any child is checked. A root that
        // is not a ConstraintLayout throws ClassCastException even when every child is present.
        ConstraintLayout rootView = (ConstraintLayout) view;
        int i = R.id.iv_user_avatar;
        // iv_user_avatar is cast to ShapeableImageView only to test for null. The view is not
        // kept.
        if (((ShapeableImageView) ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.tv_message_content;
            AppCompatTextView tvMessageContent = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (tvMessageContent != null) {
                i = R.id.tv_message_time;
                AppCompatTextView tvMessageTime = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (tvMessageTime != null) {
                    i = R.id.tv_un_read;
                    AppCompatTextView tvUnRead = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (tvUnRead != null) {
                        // userNameId stays separate from i, so i moves to tv_user_name only when
                        // that lookup fails. The found view is discarded.
                        int userNameId = R.id.tv_user_name;
                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, userNameId)) != null) {
                            // All three texts are AppCompatTextView, so the argument order is not
                            // checked by type.
                            return new MessageItemBinding5(rootView, tvMessageContent, tvMessageTime, tvUnRead);
                        }
                        i = userNameId;
                    }
                }
            }
        }
        // For example, with tv_un_read absent, i holds R.id.tv_un_read, and the message ends in
        // :id/tv_un_read.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root that was cast at the start of bind, the same object bind received.
        return this.rootView;
    }
}
