/*
 * Two-method contract: open an app by package name from a Context, and map one name string to
 * another.
 */
package app.launch;

import android.content.Context;

public interface AppLaunchHandler {
    void openApp(Context context, String packageName);

    String resolveName(String name);
}
