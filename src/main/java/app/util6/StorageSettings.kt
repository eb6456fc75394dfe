package app.util6

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.storage.StorageManager
import android.provider.Settings

/**
 * The system's storage screens (settings page, space cleaner) and the developer tools' clearing
 * of this app's cache and data.
 */
object StorageSettings {

    /** Opens the system storage settings page. */
    fun open(context: Context) {
        val intent = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }

    /** The system storage settings page, or null when no app handles it. */
    fun createSettingsIntent(context: Context): Intent? =
        Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS).takeIf { it.resolveActivity(context.packageManager) != null }

    /** The system's space cleaner, or null when the device has none. */
    fun openSpaceClear(context: Context): Intent? =
        Intent(StorageManager.ACTION_MANAGE_STORAGE).takeIf { it.resolveActivity(context.packageManager) != null }

    /** Deletes everything in the app's internal and external cache folders. */
    fun clearCache(context: Context) {
        context.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Clears all of the app's data; the system then ends the app's process. */
    fun clearData(context: Context) {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
    }
}
