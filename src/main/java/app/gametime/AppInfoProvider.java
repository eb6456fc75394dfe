/*
 * Supplies an app's display name and its package name.
 */
package app.gametime;

public interface AppInfoProvider {
    String getAppName();
    String packageName();
}
