/*
 * Detects the user leaving through the home or recent-apps key by listening for the
 * close-system-dialogs broadcast. It records each such event in an atomic flag. The constructor
 * only builds the receiver and its filter, so a caller must register homeKeyReceiver with filter
 * on a context before any event arrives. The flags are AtomicBoolean so the broadcast thread and
 * readers on other threads see the same value.
 */
package app.util6;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.atomic.AtomicBoolean;
import timber.log.Timber;

public final class HomeKeyWatcher {
    public final BroadcastReceiver homeKeyReceiver;
    public final Context context;
    public final IntentFilter filter;
    public final AtomicBoolean homeKeyPressed;
    public final AtomicBoolean homeKeyHandled;
    public static final int initialValue = 0;

    /**
     * Logs the AtomicBoolean object itself, whose toString prints its current value.
     */
    public final void setHomeKeyPressed(boolean value) {
        homeKeyPressed.set(value);
        Timber.Forest logger = Timber.Forest;
        Object[] args = new Object[]{homeKeyPressed};
        logger.d("setHomeKeyPressed %s", args);
    }

    public HomeKeyWatcher(Context context) {
        super();
        this.context = context;
        this.homeKeyPressed = new AtomicBoolean(false);
        this.homeKeyHandled = new AtomicBoolean(false);
        this.filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        this.homeKeyReceiver =
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        HomeKeyWatcher watcher = HomeKeyWatcher.this;
                        // The action is checked again before the extras are read, and a broadcast
                        // with a null action is ignored.
                        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                            Timber.Forest logger = Timber.Forest;
                            Object[] args = new Object[]{"home key press down"};
                            logger.d("r", args);
                            // The reason extra names what dismissed the system dialogs. Only the
                            // home-key and recent-apps values set the flag, and any other or
                            // missing reason leaves it unchanged.
                            String reason = intent.getStringExtra("reason");
                            logger.d("home key press down %s", reason);
                            if (reason != null) {
                                if (reason.equals("homekey") || reason.equals("recentapps")) {
                                    // The flag is only ever set to true here; clearing it is up to
                                    // callers through setHomeKeyPressed(false).
                                    watcher.setHomeKeyPressed(true);
                                    logger.d("isHomeKeyPressed %s", watcher.homeKeyPressed);
                                    logger.d("home key press down %s, %s", HomeKeyWatcher.class, watcher.homeKeyPressed.get());
                                }
                            }
                        }

                    }
                };
    }
}
