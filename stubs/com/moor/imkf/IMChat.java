// Stand-in for the 7moor customer-service SDK's IMChat (not served by any registry): there is no
// session here, and resending a message fails.
package com.moor.imkf;

import android.os.Handler;
import android.os.Looper;

import com.moor.imkf.listener.ResultListener;
import com.moor.imkf.model.entity.FromToMessage;

public class IMChat {
    private static final IMChat INSTANCE = new IMChat();

    public static IMChat getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return "";
    }

    public String get_id() {
        return "";
    }

    public void reSendMessage(FromToMessage message, ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailed("no server"));
    }
}
