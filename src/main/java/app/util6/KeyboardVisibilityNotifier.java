/*
 * Tracks soft-keyboard visibility for an activity window and passes events on to registered
 * KeyboardListener objects. The constructor takes the window's decor view and sets up a lazily
 * built layout listener through DelegateFactoryProvider. It also registers a
 * SoftKeyBoardLifecycleObserver, which receives this notifier, with the owner's lifecycle.
 */
package app.util6;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.meta.box.util.SoftKeyBoardLifecycleObserver;

import java.util.ArrayList;

import kotlin.Lazy;

public final class KeyboardVisibilityNotifier {


    public int lastHeight;

    public final Lazy lazy;

    public final ArrayList<KeyboardListener> listeners;

    public final int threshold;

    public final View decorView;

    /**
     * Adds the listener while holding the list's own lock; any code that iterates the list should
     * hold the same lock.
     */
    public final void addListener(KeyboardListener listener) {
        synchronized(listeners) {
            listeners.add(listener);
        }
    }

    /** The layout listener, made on first use. */
    public final ViewTreeObserver.OnGlobalLayoutListener getListener() {
        // Kotlin's default lazy is synchronized and runs its provider once, so every call returns
        // the same listener.
        return (ViewTreeObserver.OnGlobalLayoutListener) lazy.getValue();
    }

    public KeyboardVisibilityNotifier(FragmentActivity activity, LifecycleOwner owner) {
        super();
        this.threshold = 200;
        this.listeners = new ArrayList<>();
        // Passing this notifier to the provider lets the built listener refer back to it.
        this.lazy = kotlin.LazyKt.lazy(new DelegateFactoryProvider(this));
        this.decorView = activity.getWindow().getDecorView();
        owner.getLifecycle().addObserver(new SoftKeyBoardLifecycleObserver(activity, this));
    }

    public interface KeyboardListener {

        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }
}
