/*
 * TextWatcher that keeps the send button in line with the message input after every edit. Blank
 * text, including text of only whitespace, disables the button at alpha 0.3. Any other text
 * enables it at full opacity.
 */
package app.mgs.floatmessage;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.meta.box.ui.mgs.message.MgsFloatMessageView;

import kotlin.text.StringsKt;

public final class MessageInputWatcher implements TextWatcher {
    public final MgsFloatMessageView view;

    public MessageInputWatcher(MgsFloatMessageView view) {
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads the input through the view's binding rather than from the Editable argument. So
        // the state is taken from the field itself even if this watcher is attached elsewhere.
        var empty = StringsKt.isBlank(String.valueOf(view.getBinding().input.getText()));
        view.getBinding().send.setEnabled(!empty);
        if (empty) {
            view.getBinding().send.setAlpha(0.3f);
        } else {
            view.getBinding().send.setAlpha(1.0f);
        }
    }

    /**
     * Left empty, because the final text in afterTextChanged is enough to set the state.
     */
    @Override
    public final void beforeTextChanged(
            @NonNull CharSequence s,
            int start,
            int count,
            int after) {
    }

    @Override
    public final void onTextChanged(
            @NonNull CharSequence s,
            int start,
            int before,
            int count) {
    }
}
