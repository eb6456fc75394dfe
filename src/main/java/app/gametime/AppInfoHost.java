package app.gametime;

/**
 * isInstalled takes its target as an argument instead of using getPackageName.
 */
public interface AppInfoHost {

    String getPackageName();     // 包名

    String getVersion();

    String getAppName();

    boolean isInstalled(String s);

    void launch();

    // Called by GameTimeTracker.exitGame before the final play time is flushed.
    void onGameExit();

}
