/*
 * Implements KkbbLifecycle by forwarding each method one to one to a static Kkbb entry point. It
 * adds no state or checks and hands the Application or Activity straight through. create passes
 * null as Kkbb.New's second argument.
 */
package app.delegate;

import android.app.Activity;
import android.app.Application;

import core.export.direct.Kkbb;

public final class KkbbLifecycleImpl implements KkbbLifecycle {

    @Override
    public final void create(Application application) {
        Kkbb.New(application, null);
    }

    @Override
    public final void init(Application application) {
        Kkbb.Init(application);
    }

    @Override
    public final void load() {
        Kkbb.Load();
    }

    @Override
    public final void setProxyDefaultHandler() {
        Kkbb.SetKkbbProxyDefaultHandler();
    }

    @Override
    public final void initVideo(Activity activity) {
        Kkbb.InitVideo(activity);
    }

    @Override
    public final void setProxyRecv(Application application) {
        Kkbb.SetKkbbProxyRecv(application);
    }
}
