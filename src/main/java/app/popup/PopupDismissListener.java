/*
 * Clears the group photo adapter's loading flag when the popup window this listener is attached to
 * is dismissed.
 */
package app.popup;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final GroupPhotoAdapter adapter;

    public PopupDismissListener(GroupPhotoAdapter groupPhotoAdapter) {
        this.adapter = groupPhotoAdapter;
    }

    @Override
    public final void onDismiss() {
        this.adapter.setLoading(false);
    }
}
