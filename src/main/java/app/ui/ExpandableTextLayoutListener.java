/*
 * Runs once after the text view's next global layout. It unregisters itself, then re-applies the
 * display text with the view's stored buffer type, after the view has been laid out.
 */
package app.ui;

import android.view.ViewTreeObserver;

import com.meta.box.ui.view.ExpandableTextView;

public final class ExpandableTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ExpandableTextView textView;

    public ExpandableTextLayoutListener(ExpandableTextView expandableTextView) {
        this.textView = expandableTextView;
    }

    public final void onGlobalLayout() {
        ExpandableTextView expandableTextView = this.textView;
        // Removing itself first makes this a one-shot listener; otherwise it would run again on
        // every later global layout.
        expandableTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ExpandableTextView expandableTextView2 = this.textView;
        ExpandableTextView.updateText(expandableTextView2, ExpandableTextView.getDisplayText(expandableTextView2), this.textView.bufferType);
    }
}
