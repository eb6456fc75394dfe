// Stand-in for the GDT ad SDK's GlobalSetting (not served by any registry): the personalisation
// setting has nothing to act on here.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setPersonalizedState(int state) {
    }
}
