/*
 * Click handler that forwards a tap to the extension's listener as a toggle click, reading the
 * listener anew on each click.
 */
package app.chat.input;

import android.view.View;

import com.ly123.tes.mgs.im.panel.RongExtension;

public final class ExtensionToggleClickListener implements View.OnClickListener {
    public final RongExtension extension;

    public ExtensionToggleClickListener(RongExtension extension) {
        this.extension = extension;
    }

    @Override
    public final void onClick(View v) {
        ExtensionListener listener = extension.extensionClickListener;
        // With no listener set, the click does nothing.
        if (listener != null) {
            listener.onToggleClick();
        }
    }
}
