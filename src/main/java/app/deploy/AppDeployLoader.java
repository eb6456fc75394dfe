/*
 * Holds what a deploy-config load reads (application, config store, strategy config) and the
 * Callback2 contract that receives its result. Failures reach the callback on the calling thread,
 * and successes are posted through MainThreadRunner.
 */
package app.deploy;

import android.app.Application;

import ad.config.GameAdConfig;

import aderror.MetaAdError;

import app.ad.config.StrategyConfig;

import installation.MainThreadRunner;

import store.ConfigStore;

public final class AppDeployLoader {

    public Application application;
    public final ConfigStore cache = new ConfigStore(1);
    public StrategyConfig channelInfo;

    public static void notifyFailure(MetaAdError error, Callback2 callback) {
        if (callback != null) {
            callback.onFailure(error);
        }
    }

    public static void notifySuccess(Callback2 callback, GameAdConfig config) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                Callback2 listener = callback;
                // The null check runs inside the posted task, so with a null callback the success
                // is simply dropped.
                if (listener != null) {
                    listener.onSuccess(config);
                }
            }
        });
    }

    public interface Callback2 {
        void onFailure(MetaAdError error);

        void onSuccess(GameAdConfig config);
    }
}
