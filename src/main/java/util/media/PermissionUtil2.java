/*
 * Two thin overloads start a runtime permission request from an Activity or a Fragment; the result
 * arrives in that host's onRequestPermissionsResult with the same request code.
 */
package util.media;

import android.app.Activity;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

public final class PermissionUtil2 {
    public static void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, @IntRange(from = 0) int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissions(@NonNull Fragment permissionsFragment, @NonNull String[] permissions, @IntRange(from = 0) int requestCode) {
        permissionsFragment.requestPermissions(permissions, requestCode);
    }
}
