/*
 * Read-only accessor for a device's name, version and channel strings.
 */
package app.info;

public interface DeviceInfo2 {
    String getName();
    String getVersion();
    String getChannel();
}
