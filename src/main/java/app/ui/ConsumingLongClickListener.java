/*
 * Reports every long press as handled, which stops further long-click handling.
 */
package app.ui;

import android.view.View;

public final class ConsumingLongClickListener implements View.OnLongClickListener {
    public final boolean onLongClick(View view) {
        return true;
    }
}
