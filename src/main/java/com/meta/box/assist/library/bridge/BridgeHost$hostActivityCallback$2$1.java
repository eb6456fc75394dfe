package com.meta.box.assist.library.bridge;

import android.os.Bundle;

import com.meta.box.assist.library.callback.IInvoker;

import logging.Logger2;

/**
 * Binder callback that receives host activity lifecycle events by name. Every call is logged with
 * the event name, the int and the second string, whatever the name is.
 */
public final class BridgeHost$hostActivityCallback$2$1 extends IInvoker.Stub {
    @Override // com.meta.box.assist.library.callback.IInvoker
    public void invoke(String str, int i, String str2, Bundle bundle) {
        StringBuilder message = new StringBuilder("hostActivityCallback ").append(str).append(", ").append(i).append(", ");
        message.append(str2);
        Logger2.INSTANCE.log(message.toString(), new Object[0]);
        // A null event name is only logged.
        if (str != null) {
            switch (str.hashCode()) {
                case -2074124118:
                    str.equals("onActivityCreate");
                    return;
                case -1401315045:
                    str.equals("onDestroy");
                    return;
                case -1340212393:
                    str.equals("onPause");
                    return;
                case -22868498:
                    str.equals("onActivityNewIntent");
                    return;
                case 1463983852:
                    str.equals("onResume");
                    return;
            }
        }
    }
}
