/*
 * Holds the state shared with KeyboardLayoutListener2 and attaches that listener to the first
 * child of the activity's content frame.
 */
package app.util6;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

public final class WindowResizeHelper {
    public final WeakReference<Activity> activityRef;
    public final View contentView;
    public final FrameLayout.LayoutParams contentParams;
    public int visibleHeight;
    public int originalHeight;
    public boolean firstLayout;
    public KeyboardLayoutListener2 listener;

    public WindowResizeHelper(FragmentActivity activity) {
        super();
        this.firstLayout = true;
        this.activityRef = new WeakReference<>(activity);
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // Needs the content frame to have a child already, so it must be built after
        // setContentView; otherwise getChildAt returns null and the next lines throw.
        this.contentView = content.getChildAt(0);
        listener = new KeyboardLayoutListener2(this);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        // The cast holds because the view is a direct child of the content FrameLayout.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }
}
