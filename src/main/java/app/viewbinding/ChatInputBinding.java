/*
 * Gives typed access to the views of an input bar under a LinearLayout root: a cancel image, an
 * IMEditText message field, an emoji image, a name label and a send image. bind checks every
 * required child id under the root, in order, and either returns a new binding or throws naming
 * the first id it failed to find.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ly123.tes.mgs.im.view.IMEditText;
import com.meta.box.R;

public final class ChatInputBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final IMEditText etMgsMessage;

    @NonNull
    public final ImageView imgInputEmoji;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView tvSendMessage;

    public ChatInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel,
            @NonNull IMEditText etMgsMessage, @NonNull ImageView imgInputEmoji,
            @NonNull TextView tvName, @NonNull ImageView tvSendMessage) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.etMgsMessage = etMgsMessage;
        this.imgInputEmoji = imgInputEmoji;
        this.tvName = tvName;
        this.tvSendMessage = tvSendMessage;
    }

    /**
     * Declares LinearLayout as the return type, narrowing the View type of ViewBinding, so callers
     * get the layout type without a cast.
     */
    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatInputBinding bind(@NonNull View rootView) {
        // id keeps the id of the child being looked up, for the error below.
        int id;
        // A break from this block is the only way to reach the throw; a complete pass through all
        // the lookups returns from inside it.
        missingId: {
            id = R.id.btn_cancel;
            ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.et_mgs_message;
            // The lookup is generic, so its result is assigned straight to IMEditText; if the view
            // with this id has a different class, the assignment fails with ClassCastException.
            IMEditText etMgsMessage = ViewBindings.findChildViewById(rootView, id);
            if (etMgsMessage == null) {
                break missingId;
            }

            id = R.id.img_input_emoji;
            ImageView imgInputEmoji = ViewBindings.findChildViewById(rootView, id);
            if (imgInputEmoji == null) {
                break missingId;
            }

            id = R.id.rl_message;
            RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
            if (rlMessage == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_send_message;
            ImageView tvSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvSendMessage == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a root of any other type fails with
            // ClassCastException even when every child was found.
            return new ChatInputBinding((LinearLayout) rootView, btnCancel, etMgsMessage,
                    imgInputEmoji, tvName, tvSendMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
