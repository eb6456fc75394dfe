// Stand-in for the virtual-core engine's activity manager (core.client), which starts activities
// and sends broadcasts inside the engine. Without the engine nothing can be started: startActivity
// answers -1 (failed) and sendBroadcast does nothing.
package core.client;

import android.content.Intent;

public final class MActivityManager {
    private static final MActivityManager INSTANCE = new MActivityManager();

    public static MActivityManager get() {
        return INSTANCE;
    }

    public int startActivity(Intent intent, int userId) {
        return -1;
    }

    public void sendBroadcast(Intent intent) {
    }
}
