/*
 * Receives activity lifecycle notifications through an IInvoker binder stub and writes each one as
 * a single log line, then matches the action string against five lifecycle names.
 */
package com.meta.box.assist.library.bridge;

import android.os.Bundle;

import com.meta.box.assist.library.callback.IInvoker;

import logging.Logger2;

public final class BridgeHost$hostActivityCallback$2$1 extends IInvoker.Stub {
    @Override // com.meta.box.assist.library.callback.IInvoker
    public void invoke(String action, int code, String message, Bundle bundle) {
        // A null action or message is appended as the text "null". For example, action "onPause",
        // code 0 and a null message log "hostActivityCallback onPause, 0, null".
        StringBuilder logLine = new StringBuilder("hostActivityCallback ").append(action).append(", ").append(code).append(", ");
        logLine.append(message);
        Logger2.INSTANCE.log(logLine.toString(), new Object[0]);
        // A null action skips the matching, because calling hashCode on it would throw.
        if (action != null) {
            // The hash picks a candidate name and equals confirms it, since different strings can
            // share a hash.
            switch (action.hashCode()) {
                case -2074124118:
                    action.equals("onActivityCreate");
                    return;
                case -1401315045:
                    action.equals("onDestroy");
                    return;
                case -1340212393:
                    action.equals("onPause");
                    return;
                case -22868498:
                    action.equals("onActivityNewIntent");
                    return;
                case 1463983852:
                    action.equals("onResume");
                    return;
            }
        }
    }
}
