/*
 * Reads and writes encrypted string values addressed by a store name (key) and an entry name
 * (key2). The context overloads read from SharedPreferences named by key and write through
 * AccountInteractor.storeMap. The context-free overloads work on the JSON text returned by
 * MetaverseUtils.deleteSystemConfig(key) and lock on a_2.class. Values pass through CipherUtils
 * with CipherUtils.secretKey(), and every failure is swallowed, so readers return null and writers
 * return silently.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import com.meta.box.function.metaverse.MetaverseUtils;
import crypto.CipherUtils;
import mgsutil.AccountInteractor;
import app.util4.CommonUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class a_2 {


    /**
     * Returns null when context is null, when either key is blank, when the stored entry is blank,
     * or when reading or decryption throws; otherwise it returns the decrypted value. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    public static String a(Context context, String key, String key2) {
        if (context == null || CommonUtils.isBlank(key) || CommonUtils.isBlank(key2)) {
            return null;
        }
        String defaultValue = "";
        try {
            String string = context.getSharedPreferences(key, 0).getString(key2, defaultValue);
            // A missing entry comes back as the default, and a blank result returns null before
            // decryption is attempted.
            return CommonUtils.isBlank(string) ? null : CipherUtils.decrypt(CipherUtils.secretKey(), string);
        } catch (Throwable t) {
            return null;
        }
    }

    public static String a(String key, String key2) {

        // Locking on the class serialises this reader with the context-free writer below, which
        // takes the same lock.
        synchronized (a_2.class) {

            if (!CommonUtils.isBlank(key) && !CommonUtils.isBlank(key2)) {
                try {

                    // The text must parse as a JSON object that contains key2; a parse error or a
                    // missing key throws into the catch below and yields null.
                    String system = MetaverseUtils.deleteSystemConfig(key);
                    if (CommonUtils.isBlank(system)) {
                        return null;
                    }
                    String string = new JSONObject(system).getString(key2);
                    if (CommonUtils.isBlank(string)) {
                        return null;
                    }
                    return CipherUtils.decrypt(CipherUtils.secretKey(), string);
                } catch (Throwable t) {
                    return null;
                }
            }
            return null;

        }

    }

    /**
     * Writes nothing when either key is blank or context is null; encryption and storage errors
     * are dropped, so callers get no signal of failure.
     */
    public static void a(Context context, String key, String key2, String value) {
        if (!CommonUtils.isBlank(key) && !CommonUtils.isBlank(key2)) {
            if (context != null) {
                try {
                    String encrypt = CipherUtils.encrypt(CipherUtils.secretKey(), value);
                    // A single-entry map, keyed by key2, is passed to storeMap under the store
                    // name key.
                    HashMap map = new HashMap();
                    map.put(key2, encrypt);
                    AccountInteractor.storeMap(context, key, map);
                } catch (Throwable t) {
                }
            }
        }
    }

    public static void a(String key, String key2, String value) {
        // Takes the same class lock as the reader, so a read cannot interleave with this sequence.
        synchronized (a_2.class) {

            if (!CommonUtils.isBlank(key) && !CommonUtils.isBlank(key2)) {
                try {
                    String system = MetaverseUtils.deleteSystemConfig(key);
                    JSONObject json = new JSONObject();
                    // Starts from the existing JSON when there is any; unparsable text is replaced
                    // by an empty object instead of aborting.
                    if (CommonUtils.isNotBlank(system)) {
                        try {
                            json = new JSONObject(system);
                        } catch (Exception e) {
                            json = new JSONObject();
                        }
                    }
                    json.put(key2, CipherUtils.encrypt(CipherUtils.secretKey(), value));
                    json.toString();

                    try {
                        // Clearing the system property named by key is guarded on its own, so a
                        // failure there does not skip the file step.
                        System.clearProperty(key);
                    } catch (Throwable t) {
                    }

                    // The file is .SystemConfig/<key> under external storage, and it is deleted
                    // only when it exists as a regular file, not a directory.
                    if (CommonUtils.isExternalStorageReady()) {
                        String path = ".SystemConfig" + File.separator + key;
                        try {
                            if (CommonUtils.isExternalStorageReady()) {
                                File file = new File(Environment.getExternalStorageDirectory(), path);
                                if (file.exists() && file.isFile()) {
                                    file.delete();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }


                } catch (Throwable t) {
                }
            }

        }
    }

}
