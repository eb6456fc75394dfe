// Stand-in for the GDT ad SDK's GDTAdSdk (not served by any registry): init does nothing, and the
// open-or-install dialog finds no app, so it never shows.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static final Manager MANAGER = new Manager();

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public interface DialogClickListener {
        void onButtonClick(int result);
    }

    public static final class Manager {
        /** Returns 0: there is no app to install or open, so no dialog is shown. */
        public int showOpenOrInstallAppDialog(DialogClickListener listener) {
            return 0;
        }
    }
}
