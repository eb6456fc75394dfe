// Stand-in for the Titan proxy SDK's TitanService (not served by any registry): the service that
// runs the SDK's native proxy in its own process. Without the native proxy it offers nothing to
// bind to: onBind answers null.
package titan.sdk.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TitanService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
