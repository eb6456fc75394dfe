// Stand-in for the virtual-core engine's Kkbb bridge (core.export.direct). Without the engine there
// is nothing to create or load: every call does nothing.
package core.export.direct;

import android.app.Activity;
import android.app.Application;

public final class Kkbb {
    public static void New(Application application, Object extra) {
    }

    public static void Init(Application application) {
    }

    public static void Load() {
    }

    public static void SetKkbbProxyDefaultHandler() {
    }

    public static void InitVideo(Activity activity) {
    }

    public static void SetKkbbProxyRecv(Application application) {
    }
}
