// Stand-in for the 7moor customer-service SDK's IMChatManager (not served by any registry): there
// is no customer-service server here, so init answers a failure to the init listener.
package com.moor.imkf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.moor.imkf.listener.InitListener;
import com.moor.imkf.listener.ResultListener;

public class IMChatManager {
    /** The code init fails with. */
    public static final int NO_SERVER = -1;

    private static final IMChatManager INSTANCE = new IMChatManager();

    public boolean isFinishWhenReConnect;
    private InitListener initListener;

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    public void setOnInitListener(InitListener listener) {
        this.initListener = listener;
    }

    public void init(Context context, String receiverAction, String appKey, String userName, String userId) {
        InitListener listener = initListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitFailed(NO_SERVER));
        }
    }

    public void updateOrderInfo(String orderId, String state) {
    }

    public void checkImCsrTimeout(String timeOut, String timeStamp, ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailed("no server"));
    }

    public void quitSDk() {
        initListener = null;
    }
}
