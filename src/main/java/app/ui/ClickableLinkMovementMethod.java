/*
 * Turns quick taps on clickable text spans into clicks, while a press held past the long-press
 * timeout fires nothing. A down event on a span selects the span's text and records the time in
 * lastDownTime. The next up event over a span compares against that time. Touches that land on no
 * span clear the selection and go to the standard link handling.
 */
package app.ui;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/* Triggers a span click only when the touch is released before the long-press timeout. */
public final class ClickableLinkMovementMethod extends LinkMovementMethod {
    public static ClickableLinkMovementMethod sInstance;

    /**
     * Read once when the instance is built, so a later change to the system timeout is not seen by
     * this object.
     */
    public final long longPressTimeout = ((long) ViewConfiguration.getLongPressTimeout());

    public long lastDownTime;

    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        ClickableSpan[] clickableSpanArr;
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            int totalPaddingLeft = x - textView.getTotalPaddingLeft();
            int totalPaddingTop = y - textView.getTotalPaddingTop();
            int scrollX = totalPaddingLeft + textView.getScrollX();
            Layout layout = textView.getLayout();
            // Maps the touch into text coordinates by subtracting padding and adding scroll, then
            // finds the line at that y and the character offset at that x; e.g. x 120, left
            // padding 20, scrollX 0 gives 100.
            int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(totalPaddingTop + textView.getScrollY()), (float) scrollX);
            clickableSpanArr = (ClickableSpan[]) spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
            if (!(clickableSpanArr.length == 0)) {
                if (action == MotionEvent.ACTION_UP) {
                    // With a 500 ms timeout: down at 1000 and up at 1400 fires the click; up at
                    // 1600 fires nothing, but the event is still consumed.
                    if (System.currentTimeMillis() - this.lastDownTime < this.longPressTimeout) {
                        clickableSpanArr[0].onClick(textView);
                    }
                } else {
                    Selection.setSelection(spannable, spannable.getSpanStart(clickableSpanArr[0]), spannable.getSpanEnd(clickableSpanArr[0]));
                    this.lastDownTime = System.currentTimeMillis();
                }
                return true;
            }
            Selection.removeSelection(spannable);
        }
        return super.onTouchEvent(textView, spannable, motionEvent);
    }
}
