/*
 * Loads the native titan library and declares its native entry points. loadLibrary first tries the
 * caller's choice: the system library name "titan" or a directory holding libtitan.so. If that
 * fails, it falls back to the app's own native library directory. Success or failure is only
 * logged, not returned. A broadcast receiver forwards network type changes to the native side.
 */
package titan.sdk.android;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import files.FileUtils;

import app.pandora.AppHelper;

import java.io.File;

public class TitanSDK {
  public static NetworkChangeReceiver networkReceiver;
  /**
   * libPathCustom must not be null: neither equals check matches null, so the else branch would
   * call concat on it. Example: "/data/x" tries "/data/x/libtitan.so", and if that fails,
   * "<nativeLibraryDir>/libtitan.so".
   */
  public static void loadLibrary(Context context, String libPathCustom) throws PackageManager.NameNotFoundException {
    boolean libLoaded;
    // An empty path skips any custom attempt and goes straight to the fallback below.
    if ("".equals(libPathCustom)) {
      libLoaded = false;
    } else if ("titan".equals(libPathCustom)) {
      try {
        Log.d("TitanSDK", "loadNativeLibrary: system lib path " + System.getProperty("java.library.path"));
      } catch (Throwable tr) {
        Log.e("TitanSDK", "loadNativeLibrary: system lib path get failed", tr);
      }
      libLoaded = loadNativeLibrary(libPathCustom);
      Log.d("TitanSDK", String.format("loadlibrary: tryed native so at %s -> %b", libPathCustom, libLoaded));
    } else {
      // Any other value is treated as a directory; the file is loaded only if it exists, is a
      // regular file and is readable.
      String soPath = libPathCustom.concat("/libtitan.so");
      File soFile = new File(soPath);
      if (soFile.exists() && soFile.isFile() && soFile.canRead()) {
        Log.d("TitanSDK", "load so: try native so at ".concat(libPathCustom));
        libLoaded = loadNativeLibrary(soPath);
      } else {
        libLoaded = false;
      }
      Log.d("TitanSDK", String.format("loadlibrary: tryed native so at %s -> %b", libPathCustom, libLoaded));
    }
    // Fallback path read from PackageManager; getApplicationInfo may throw NameNotFoundException,
    // which this method declares.
    if (!libLoaded) {
      ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
      String soPath = ai.nativeLibraryDir + "/libtitan.so";
      if (FileUtils.fileExists(soPath)) {
        Log.d("TitanSDK", "loadlibrary: try native so at " + ai.nativeLibraryDir);
        libLoaded = loadNativeLibrary(soPath);
      }
      Log.d("TitanSDK", String.format("loadlibrary: tryed native so at %s -> %b", ai.nativeLibraryDir, libLoaded));
    }
  }
  @SuppressLint("UnsafeDynamicallyLoadedCode")
  public static boolean loadNativeLibrary(String path) {
    try {
      if ("titan".equals(path)) {
        System.loadLibrary(path);
      } else {
        System.load(path);
      }
      Log.d("TitanSDK", "loadNativeLibrary: load success at " + path);
      return true;
    } catch (Throwable tr) {
      Log.e("TitanSDK", "loadNativeLibrary: load failed at " + path, tr);
      return false;
    }
  }
  /**
   * On each broadcast it reads the network type through AppHelper and passes it to the native
   * setNetwork, then logs the intent action. Any Throwable, such as UnsatisfiedLinkError when the
   * library is not loaded, is logged with the action instead of propagating.
   */
  public static final class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
      String key;
      try {
        int netType = AppHelper.INSTANCE.getNetworkType(context);
        setNetwork(netType);
        String pattern = "[BroadcastReceiver] intent=%s";
        Object[] args = new Object[1];
        args[0] = intent == null ? "(null)" : intent.getAction();
        Log.d("TitanSDK", String.format(pattern, args));
      } catch (Throwable e) {
        String pattern = "[BroadcastReceiver] intent=%s";
        Object[] args = new Object[1];
        if (intent != null) {
          key = intent.getAction();
        } else {
          key = "(null)";
        }
        args[0] = key;
        Log.e("TitanSDK", String.format(pattern, args), e);
      }
    }
  }
  /**
   * These native methods work only once libtitan is loaded; before that, calls throw
   * UnsatisfiedLinkError.
   */
  public static native int nativeStart(String baseDir, String cacheDir);
  public static native int nativeGetPort();
  public static native void nativeStop();
  public static native int setNetwork(int network);
}
