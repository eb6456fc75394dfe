// Stand-in for the virtual-core engine's activity manager (core.client), which starts activities
// and sends broadcasts inside the engine. There is no engine to run a game in: starting an intent
// of an installed package records the launch in MetaCore (the package then counts as running) and
// answers 0 (started); any other intent answers -1. Broadcasts go nowhere.
package core.client;

import android.content.Intent;

public final class MActivityManager {
    private static final MActivityManager INSTANCE = new MActivityManager();

    public static MActivityManager get() {
        return INSTANCE;
    }

    public int startActivity(Intent intent, int userId) {
        String packageName = intent == null ? null : intent.getPackage();
        if (packageName == null && intent != null && intent.getComponent() != null) {
            packageName = intent.getComponent().getPackageName();
        }
        MetaCore core = MetaCore.get();
        if (!core.isAppInstalled(packageName)) {
            return -1;
        }
        core.launches.add(intent);
        core.running.add(packageName);
        return 0;
    }

    public void sendBroadcast(Intent intent) {
    }
}
