package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

/**
 * Binds a row of the conversation list (layout adapter_conversation): avatar, name, last message,
 * its time and the unread count.
 */
public final class ConversationItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView unreadText;

    private ConversationItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
            @NonNull TextView userNameText, @NonNull TextView contentText, @NonNull TextView timeText,
            @NonNull TextView unreadText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.userNameText = userNameText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.unreadText = unreadText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversationItemBinding bind(@NonNull View rootView) {
        int id = R.id.iv_avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.tv_user_name;
            TextView userNameText = ViewBindings.findChildViewById(rootView, id);
            if (userNameText != null) {
                id = R.id.tv_content;
                TextView contentText = ViewBindings.findChildViewById(rootView, id);
                if (contentText != null) {
                    id = R.id.tv_time;
                    TextView timeText = ViewBindings.findChildViewById(rootView, id);
                    if (timeText != null) {
                        id = R.id.tv_unread_count;
                        TextView unreadText = ViewBindings.findChildViewById(rootView, id);
                        if (unreadText != null) {
                            return new ConversationItemBinding((ConstraintLayout) rootView, avatar,
                                    userNameText, contentText, timeText, unreadText);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
