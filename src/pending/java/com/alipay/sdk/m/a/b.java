/*
 * Fetches a value labelled "OUID" through a bound service, identifying the caller by its package
 * name and the SHA1 hex of its first signing certificate. The ServiceConnection held in e sets
 * field a when the service connects and notifies on lock d. a(Context) then casts a to the proxy
 * type and queries it. Package name and signature hash are computed once and cached in b and c.
 */
package com.alipay.sdk.m.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class b {
  public a_2 a = null;
  public String b = null;
  public String c = null;
  /**
   * Lock signalled once the connection has set a; onServiceConnected holds it while calling
   * notify, as Object.notify requires.
   */
  public final Object d = new Object();

  /**
   * Holder whose static field creates the single shared b the first time this nested class is
   * initialised.
   */
  public static final class b_2 {
    public static final b a = new b();
  }

  public final a e = new a();

  public final class a implements ServiceConnection {
    @Override
    public final void onServiceDisconnected(ComponentName name) {
      b.this.a = null;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
      b.this.a = a_2.a_3.a(service);
      synchronized (d) {
        d.notify();
      }
    }
  }

  /**
   * Requires a connected service, because field a is cast and called directly. An empty result is
   * turned into "", so a successful call never returns null.
   */
  public final String a(Context context) throws RemoteException {
    if (TextUtils.isEmpty(this.b)) {
      this.b = context.getPackageName();
    }

    // If the package lookup fails or no signature is found, c stays null and this block runs again
    // on the next call.
    if (TextUtils.isEmpty(this.c)) {
      Signature[] signatures = null;
      PackageInfo packageInfo = null;
      try {
        packageInfo = context.getPackageManager().getPackageInfo(this.b, PackageManager.GET_SIGNATURES);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
      if (packageInfo != null) {
        signatures = packageInfo.signatures;
      }

      String hash = null;
      if (signatures != null && signatures.length > 0) {
        byte[] signature = signatures[0].toByteArray();
        try {
          MessageDigest sha1 = MessageDigest.getInstance("SHA1");
          if (sha1 != null) {
            byte[] digest = sha1.digest(signature);
            StringBuilder hexSignature = new StringBuilder();

            for(byte b : digest) {
              // OR-ing with 0x100 forces three hex digits so that substring(1, 3) keeps exactly
              // two; byte 0x0A gives "10a", which becomes "0a".
              String appendString = Integer.toHexString(b & 0xFF | 0x100).substring(1, 3);
              hexSignature.append(appendString);
            }
            hash = hexSignature.toString();
          }
        } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
        }
      }
      this.c = hash;
    }
    a_2.a_3.a_4 proxy = (a_2.a_3.a_4) this.a;
    String paramPackageName = this.b;
    String paramSignature = this.c;
    String ouid = proxy.a(paramPackageName, paramSignature, "OUID");
    if (TextUtils.isEmpty(ouid)) {
      ouid = "";
    }
    return ouid;
  }
}
