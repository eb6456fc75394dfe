/*
 * Send button handler that takes the input field's text, clears the field, then passes the text to
 * the listener.
 */
package app.chat.input;

import android.view.View;

import com.ly123.tes.mgs.im.panel.RongExtension;

public final class ExtensionSendClickListener implements View.OnClickListener {
    public final RongExtension extension;

    
    public ExtensionSendClickListener(RongExtension extension) {
        this.extension = extension;
    }

    
    @Override
    public final void onClick(View view) {
        RongExtension extension = this.extension;
        // An empty field sends nothing, but whitespace-only text counts as non-empty and is sent.
        if (!extension.editText.getText().toString().isEmpty()) {
            String texto = extension.editText.getText().toString();
            // The field is cleared before the listener check, so it empties even with no listener.
            extension.editText.setText("");

            ExtensionListener listener = extension.extensionClickListener;
            if (listener != null) {
                listener.onSendText(texto);
            }
        }
    }
}
