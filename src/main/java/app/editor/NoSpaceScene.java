/*
 * Chained task step that shows a no-space dialog through the given fragment manager when
 * StorageSpaceKt.getLoggingEnabled returns true. Otherwise it calls finish at once without showing
 * anything.
 */
package app.editor;

import androidx.fragment.app.FragmentManager;
import app.dialog2.NoSpaceDialog;
import app.util6.StorageSpaceKt;

public final class NoSpaceScene extends ChainedTask {
    public final FragmentManager fragmentManager;

    public NoSpaceScene(final FragmentManager fragmentManager) {
        super("NoSpaceScene");
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void execute() {
        if (!StorageSpaceKt.getLoggingEnabled()) {
            finish();
            return;
        }

        final NoSpaceDialog noSpaceDialog = new NoSpaceDialog();
        noSpaceDialog.show(this.fragmentManager, "no space");
    }
}
