/*
 * Context wrapper built on an Application, whose getApplicationContext returns that stored
 * Application itself rather than asking the base context for it.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

public final class AppContextWrapper extends ContextWrapper {
    public final Application application;

    public AppContextWrapper(Application application) {
        super(application);
        this.application = application;
    }

    @Override
    public Context getApplicationContext() {
        return application;
    }
}
