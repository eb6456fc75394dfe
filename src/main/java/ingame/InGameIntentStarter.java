/*
 * Declares two calls, ending the game and starting an activity with a flag, on a FunctionProvider,
 * plus a singleton descriptor built by passing a fixed name string to ExecRunnable.
 */
package ingame;

import android.content.Intent;

import com.meta.box.util.extension.ExecRunnable;
import com.meta.ipc.provider.FunctionProvider;

public interface InGameIntentStarter extends FunctionProvider {
    /**
     * Interface fields are implicitly static and final, so this is the same object as
     * InGameIntentStarterDescriptor.INSTANCE.
     */
    InGameIntentStarterDescriptor descriptor = InGameIntentStarterDescriptor.INSTANCE;

    void finishGame();

    void startActivity(Intent intentActivity, boolean flag);

    public static final class InGameIntentStarterDescriptor extends ExecRunnable<InGameIntentStarter> {
        public static final InGameIntentStarterDescriptor INSTANCE = new InGameIntentStarterDescriptor();

        public InGameIntentStarterDescriptor() {
            super("com.meta.box.function.ad.mw.provider.IInGameIntentStarter");
        }
    }
}
