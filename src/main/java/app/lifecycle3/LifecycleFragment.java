/*
 * Platform Fragment that exposes its own lifecycle as an androidx Lifecycle, so lifecycle-aware
 * observers can be tied to it. Each platform callback forwards the matching event to one
 * LifecycleRegistry and then calls the superclass.
 */
package app.lifecycle3;

import android.app.Fragment;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleFragment extends Fragment implements LifecycleOwner {
    /**
     * Created with this fragment as its owner, and every state change passes through
     * handleLifecycleEvent.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override // androidx.lifecycle.LifecycleOwner
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    @Override // android.app.Fragment
    public void onCreate(Bundle bundle) {
        // The event is dispatched before super runs, so observers see ON_CREATE before the
        // fragment's own creation work.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        super.onCreate(bundle);
    }

    @Override // android.app.Fragment
    public void onDestroy() {
        // ON_DESTROY is the last event forwarded; the registry gets no further events from this
        // fragment.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override // android.app.Fragment
    public void onPause() {
        // Pause and stop are also sent before super, in the same order as the start-up events.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override // android.app.Fragment
    public void onResume() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        super.onResume();
    }

    @Override // android.app.Fragment
    public void onStart() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        super.onStart();
    }

    @Override // android.app.Fragment
    public void onStop() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }
}
