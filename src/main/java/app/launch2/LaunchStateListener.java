/*
 * Callbacks for the stages of a launch (created, started, finished, failed with a cause,
 * cancelled), each given the launch's parameters.
 */
package app.launch2;

import app.metaverse.launch.TSLaunchParams;

public interface LaunchStateListener {
    void onCancelled(TSLaunchParams tSLaunchParams);

    void onCreated(TSLaunchParams tSLaunchParams);

    void onFailed(TSLaunchParams tSLaunchParams, Throwable throwable);

    void onFinished(TSLaunchParams tSLaunchParams);

    void onStarted(TSLaunchParams tSLaunchParams);
}
