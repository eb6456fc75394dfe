/*
 * Runnable that makes the plugin pager's view visible when run.
 */
package app.chat.input;

import android.view.View;

import com.ly123.tes.mgs.im.panel.RongExtension;

public final class PanelShowTask implements Runnable {
    public final RongExtension extension;

    public PanelShowTask(RongExtension ext) {
        extension = ext;
    }

    @Override
    public final void run() {
        View view = extension.pluginPager.view;
        // While the pager has no view yet, running does nothing.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
