/*
 * Binds a RelativeLayout-rooted chat input row made of a ClickableEditText, an emoji image, a send
 * image, several container layouts and a cover view. bind looks up eight children in order and
 * throws on the first one missing, naming its resource. Otherwise it constructs the binding, and
 * the constructor also sets input to the same edit text as chatInput. Callers read the public
 * final fields directly after bind or construction.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.mgs.emoji.ClickableEditText;

/**
 * 创建ChatInput的ViewBinding
 */
public final class MgsChatInputBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ClickableEditText chatInput;// 输入框

    @NonNull
    public final FrameLayout mgsTabLayout;

    @NonNull
    public final ImageView emojiImage;// 表情图片

    @NonNull
    public final ImageView messageSendImage;// 消息发送

    @NonNull
    public final RelativeLayout messageAfterLayout;

    @NonNull
    public final RelativeLayout inputLayout;

    @NonNull
    public final View coverView;// 遮罩

    @NonNull
    public final FrameLayout bottomEmojiView;

    /** The same view as chatInput; some callers name it input. */
    @NonNull
    public final ClickableEditText input;


    /**
     * The nine views arrive in the order bind resolves them, with rootLayout first.
     */
    public MgsChatInputBinding(@NonNull RelativeLayout rootLayout, @NonNull
            ClickableEditText chatInput, @NonNull FrameLayout mgsTabLayout,
                               @NonNull ImageView emojiImage, @NonNull ImageView messageSendImage,
                               @NonNull RelativeLayout messageAfterLayout, @NonNull
                                       RelativeLayout inputLayout, @NonNull View coverView,
                               @NonNull FrameLayout bottomEmojiView) {
        this.rootLayout = rootLayout;
        this.chatInput = chatInput;
        this.mgsTabLayout = mgsTabLayout;
        this.emojiImage = emojiImage;
        this.messageSendImage = messageSendImage;
        this.messageAfterLayout = messageAfterLayout;
        this.inputLayout = inputLayout;
        this.coverView = coverView;
        this.bottomEmojiView = bottomEmojiView;
        // This must follow the assignment of chatInput: both fields are final and this one copies
        // that reference, so both always name the same view.
        this.input = this.chatInput;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MgsChatInputBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved so the exception reports the first missing child.
        int id;

        missingId:
        {
            id = R.id.et_chat;
            // The lookup casts to ClickableEditText at this assignment, so an et_chat view of
            // another class throws ClassCastException rather than reaching the null check.
            ClickableEditText chatInput = ViewBindings.findChildViewById(rootView, id);
            if (chatInput == null) {
                break missingId;
            }

            id = R.id.flMgsTab;
            FrameLayout mgsTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (mgsTabLayout == null) {
                break missingId;
            }

            id = R.id.img_emoji;
            ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
            if (emojiImage == null) {
                break missingId;
            }

            id = R.id.img_message_send;
            ImageView messageSendImage = ViewBindings.findChildViewById(rootView, id);
            if (messageSendImage == null) {
                break missingId;
            }

            id = R.id.meta_mgs_rl_message_after;
            RelativeLayout messageAfterLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageAfterLayout == null) {
                break missingId;
            }

            id = R.id.rlJalveRen;
            RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.v_cover;
            // Typed as plain View, so a view of any class with id v_cover is accepted.
            View coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.bottom_emoji_view;
            FrameLayout bottomEmojiView = ViewBindings.findChildViewById(rootView, id);
            if (bottomEmojiView == null) {
                break missingId;
            }

            // rootView must itself be a RelativeLayout for this cast to succeed.
            return new MgsChatInputBinding((RelativeLayout) rootView, chatInput, mgsTabLayout,
                    emojiImage, messageSendImage, messageAfterLayout, inputLayout, coverView,
                    bottomEmojiView);
        }

        // For example, if img_message_send is absent, the three earlier lookups succeed, id is
        // R.id.img_message_send, and the four later ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
