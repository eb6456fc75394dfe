/*
 * Declares Kkbb's calls: create and init on an Application, proxy setup, video setup on an
 * Activity, and load.
 */
package app.delegate;

import android.app.Activity;
import android.app.Application;

public interface KkbbLifecycle {
    void create(Application application);

    void init(Application application);

    void initVideo(Activity activity);

    void setProxyDefaultHandler();

    void setProxyRecv(Application application);

    void load();
}
