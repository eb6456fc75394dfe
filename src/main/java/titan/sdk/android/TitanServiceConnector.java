/*
 * Starts and keeps a bound connection to TitanService. start runs once: it checks for an earlier
 * start, a context and a nonzero token, stores the context and binds. The bind intent carries the
 * library directory, token and four header lists. ProxyServiceConnection writes the service field
 * and calls unbind then bind to reconnect. All state is static and shared by both classes.
 */
package titan.sdk.android;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

public final class TitanServiceConnector {
  public static final ProxyServiceConnection connection = new ProxyServiceConnection();
  /**
   * The header lists are read each time the bind intent is built, so changes apply from the next
   * bind or reconnect.
   */
  public static final ArrayList<String> requestHeaderBypassKeys = new ArrayList<>();
  public static final ArrayList<String> responseHeaderBypassKeys = new ArrayList<>();
  public static final ArrayList<String> requestHeaderLines = new ArrayList<>();
  public static final ArrayList<String> responseHeaderLines = new ArrayList<>();
  /**
   * Non-null after a successful start; start and the reconnect logic both use it as the started
   * marker.
   */
  public static Context context;
  public static TitanServiceApi service = null;
  public static String nativeLibraryDir = "";
  /**
   * Must be set to a nonzero value before start, which otherwise logs and returns.
   */
  public static int token;
  public static void unbind() {
    unbindService();
  }
  public static void bind() {
    bindService();
  }
  private static void bindService() {
    try {
      Intent intent = new Intent(context, TitanService.class);
      intent.putExtra("NATIVE_LIBRARY_DIR", nativeLibraryDir);
      intent.putExtra("TOKEN", token);
      // Port and both timeouts are always sent as 0.
      intent.putExtra("LISTEN_PORT", 0);
      intent.putExtra("PAUSE_TIMEOUT", 0);
      intent.putExtra("SLEEP_TIMEOUT", 0);
      intent.putStringArrayListExtra("HTTP_REQUEST_HEADER_BYPASS_KEYS", requestHeaderBypassKeys);
      intent.putStringArrayListExtra("HTTP_RESPONSE_HEADER_BYPASS_KEYS", responseHeaderBypassKeys);
      intent.putStringArrayListExtra("HTTP_REQUEST_HEADER_LINES", requestHeaderLines);
      intent.putStringArrayListExtra("HTTP_RESPONSE_HEADER_LINES", responseHeaderLines);
      // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not running.
      // Failures are logged, not thrown.
      context.bindService(intent, connection, 1);
    } catch (Throwable tr) {
      Log.e("TitanServiceProxy", "bindService: failed", tr);
    }
  }
  /**
   * A null directory is ignored, keeping the previous value.
   */
  public static synchronized void setNativeLibraryDir(String libraryDir) {
    if (libraryDir != null) {
      nativeLibraryDir = libraryDir;
    }
  }
  /**
   * Checks run in order: already started, null context, zero token. The context is stored before
   * binding so that a disconnect can rebind.
   */
  public static synchronized void start(Context cx) {
    Log.d("TitanServiceProxy", String.format("start: enter. version=%s", "1.10.17"));
    if (context != null) {
      Log.d("TitanServiceProxy", "start: leave, service started.");
      return;
    }
    if (cx == null) {
      Log.d("TitanServiceProxy", "start: invalid ctx(nil)");
      return;
    }
    if (token == 0) {
      Log.d("TitanServiceProxy", String.format("start: invalid token(%#x)", Integer.valueOf(token)));
      return;
    }
    context = cx;
    bindService();
    Log.d("TitanServiceProxy", "start: leave.");
  }
  /**
   * A null context or an unbound connection throws inside the try; the error is logged and
   * ignored.
   */
  private static void unbindService() {
    try {
      context.unbindService(connection);
    } catch (Throwable tr) {
      Log.e("TitanServiceProxy", "unbindService: failed", tr);
    }
  }
}
