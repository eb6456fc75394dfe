/*
 * Lazily built singleton that maps four Android permission strings to Chinese display labels, held
 * in a static map that the constructor fills.
 */
package permissions;

import java.util.HashMap;

public final class PermissionNames {
    public static PermissionNames sInstance;

    public synchronized static PermissionNames getInstance() {
        if (null == sInstance) {
            // First check (without locking)
            synchronized (PermissionNames.class) {
                if (null == sInstance) {
                    // Second check (with locking)
                    sInstance = new PermissionNames();
                }
            }
        }
        return sInstance;
    }

    public PermissionNames() {
        permissionNames.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储");
        permissionNames.put("android.permission.CAMERA", "相机");
        permissionNames.put("android.permission.RECORD_AUDIO", "麦克风");
        permissionNames.put("android.permission.READ_PHONE_STATE", "读取设备状态");
    }

    /**
     * Because the map is static, it stays empty until the first PermissionNames is constructed, so
     * lookups need getInstance called first.
     */
    public static final HashMap<String, String> permissionNames = new HashMap<String, String>();

}
