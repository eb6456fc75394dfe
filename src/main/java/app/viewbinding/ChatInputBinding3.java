/*
 * Binds a chat input layout whose root is a FrameLayout. bind finds each required child by id and
 * returns a binding holding the root, the edit field, the send text and the top divider. The first
 * id not found ends the lookup and is reported by resource name in a NullPointerException.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class ChatInputBinding3 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditText content;

    @NonNull
    public final TextView sendButton;

    @NonNull
    public final View splitTop;

    public ChatInputBinding3(@NonNull FrameLayout rootView, @NonNull EditText content,
                             @NonNull TextView sendButton, @NonNull View splitTop) {
        this.rootView = rootView;
        this.content = content;
        this.sendButton = sendButton;
        this.splitTop = splitTop;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatInputBinding3 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The ConstraintLayout with id cl is required but not kept in a field, so a layout
            // without it makes bind throw even though the binding never exposes it.
            id = R.id.cl;
            ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
            if (cl == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.v_split_top;
            View splitTop = ViewBindings.findChildViewById(rootView, id);
            if (splitTop == null) {
                break missingId;
            }

            // The cast requires the bound view itself to be a FrameLayout; any other root type
            // fails with ClassCastException after every child has been found.
            return new ChatInputBinding3((FrameLayout) rootView, content, sendButton, splitTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
