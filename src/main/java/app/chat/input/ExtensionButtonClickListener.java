/*
 * Click handler that reports a tap to the extension's listener as an emoticon click, reading the
 * listener anew on each click.
 */
package app.chat.input;

import android.view.View;

import com.ly123.tes.mgs.im.panel.RongExtension;

public final class ExtensionButtonClickListener implements View.OnClickListener {
    public final RongExtension extension;

    public ExtensionButtonClickListener(RongExtension extension) {
        this.extension = extension;
    }

    @Override
    public final void onClick(View view) {
        ExtensionListener listener = extension.extensionClickListener;
        // With no listener set, the click does nothing.
        if (listener != null) {
            listener.onEmoticonClick();
        }
    }
}
