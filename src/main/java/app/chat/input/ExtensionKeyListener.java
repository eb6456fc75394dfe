/*
 * Key handler that reports key events on the view to the extension's listener as a back press.
 */
package app.chat.input;

import android.view.KeyEvent;
import android.view.View;

import com.ly123.tes.mgs.im.panel.RongExtension;

public final class ExtensionKeyListener implements View.OnKeyListener {
    public final RongExtension extension;
    public ExtensionKeyListener(RongExtension ext) {
        extension = ext;
    }

    // Notifies the listener on any key event without consuming it.
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        ExtensionListener listener = extension.extensionClickListener;
        if (listener != null) {
            listener.onBackPressed();
        }
        // Returning false leaves the event unconsumed, so the view still handles the key normally,
        // for example typing a character.
        return false;
    }
}
