package app.lifecycle4;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;
import com.meta.box.function.editor.LifecycleDispatchObserver;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A card shown over a fragment's activity: a dimmed background and the card's view are added to
 * the window's decor view, with a lifecycle of their own. Subclasses inflate the card
 * (createBinding), wire it once (initView) and fill it for each data item (bindData).
 * When the card is closed with restoreOnResume (see setVisible), it comes back the next time the
 * parent fragment resumes (LifecycleDispatchObserver), showing the same data (launcher).
 */
public abstract class FragmentResumeHelper {
    public Fragment parentFragment;
    public FragmentManager fragmentManager;
    public Activity hostActivity;
    public Context context;
    public ViewGroup decorView;
    public WindowInsetsControllerCompat windowInsetsControllerCompat;
    /** The dimmed background under the card. */
    public ImageView viewBg;
    /** The card's lifecycle while it is on screen; null once released. */
    public LifecycleRegistry2 lifecycleRegistry;
    /** Set when the card should come back on the parent fragment's next resume. */
    public final AtomicBoolean resumePending = new AtomicBoolean(false);
    /** Whether the card is on screen. */
    public final AtomicBoolean visible = new AtomicBoolean(false);
    /** The data the card shows, shown again by initLauncher on resume. */
    public Object launcher;
    /** Observes the parent fragment's lifecycle; added by whoever binds the helper to a fragment. */
    public final Lazy<LifecycleDispatchObserver> observer =
            LazyKt.lazy(() -> new LifecycleDispatchObserver(FragmentResumeHelper.this, 1));

    private ViewBinding binding;
    private Object data;

    protected abstract ViewBinding createBinding(LayoutInflater inflater);

    protected abstract void bindData(Object data);

    protected abstract void onRecycle();

    protected abstract void initView();

    @SuppressWarnings("unchecked")
    public final <T extends ViewBinding> T binding() {
        return (T) binding;
    }

    @SuppressWarnings("unchecked")
    public final <T> T data() {
        return (T) data;
    }

    public boolean isActive() {
        return visible.get();
    }

    /** Setting false takes the card off the screen. */
    public void setActive(boolean active) {
        if (!active && visible.compareAndSet(true, false)) {
            dismiss();
        } else if (active) {
            visible.set(true);
        }
    }

    /**
     * Takes the card off the screen. With restoreOnResume it is shown again, with the same data,
     * when the parent fragment next resumes.
     */
    public void setVisible(boolean restoreOnResume) {
        resumePending.set(restoreOnResume);
        setActive(false);
    }

    /** Binds the helper to the activity it is shown over and inflates the card once. */
    public void attach(Activity activity) {
        hostActivity = activity;
        context = activity;
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        windowInsetsControllerCompat = new WindowInsetsControllerCompat(activity.getWindow(), decorView);
        if (binding == null) {
            binding = createBinding(LayoutInflater.from(activity));
            initView();
        }
        if (viewBg == null) {
            viewBg = new ImageView(activity);
            viewBg.setBackgroundColor(Color.parseColor("#99000000"));
            viewBg.setOnClickListener(v -> setActive(false));
        }
    }

    /** Shows the card for this data. */
    public void show(Object data) {
        launcher = data;
        initLauncher(data);
    }

    /** Fills the card with data and puts it on screen if it is not there yet. */
    public void initLauncher(Object data) {
        if (binding == null || decorView == null) return;
        this.data = data;
        bindData(data);
        View root = binding.getRoot();
        if (root.getParent() == null) {
            LifecycleRegistry2 registry = new LifecycleRegistry2();
            // getLifecycle() makes the wrapper the registry's owner.
            new LifecycleOwnerWrapper(registry).getLifecycle();
            lifecycleRegistry = registry;
            decorView.addView(viewBg, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            decorView.addView(root);
            registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            HideNavBarAction hideNavBar = new HideNavBarAction(this);
            decorView.post(hideNavBar::invoke);
        }
        visible.set(true);
    }

    private void dismiss() {
        if (binding == null || decorView == null) return;
        View root = binding.getRoot();
        if (root.getParent() == null) return;
        if (lifecycleRegistry != null) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        ImageView background = viewBg;
        background.animate().alpha(0f).withEndAction(() -> {
            decorView.removeView(background);
            // Back to opaque once detached, so the next show starts fully visible.
            background.setAlpha(1.0f);
        });
        RemoveOverlayAction remove = new RemoveOverlayAction(this, root);
        root.animate().translationY(root.getHeight()).withEndAction(remove::invoke);
    }

    /** Drops the card's lifecycle and lets the subclass clean up. */
    public void release() {
        lifecycleRegistry = null;
        onRecycle();
    }
}
