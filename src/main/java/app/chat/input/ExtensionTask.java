/*
 * Runnable that toggles the extension's emoticon panel when run, usable wherever a Runnable is
 * expected.
 */
package app.chat.input;

import com.ly123.tes.mgs.im.panel.RongExtension;

public final class ExtensionTask implements Runnable {
    public final RongExtension extension;

    public ExtensionTask(RongExtension ext) {
        extension = ext;
    }

    @Override
    public final void run() {
        extension.toggleEmoticonPanel();
    }
}
