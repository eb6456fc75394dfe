/*
 * Type token that captures HashMap<String, String> so Gson can parse JSON into that generic map
 * type despite erasure.
 */
package com.meta.box.ui.developer.restart;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class CleanRestartWrapper$checkExternalSdCardEnvConfig$lambda$2$$inlined$gsonSafeParseCollection$1
        extends TypeToken<HashMap<String, String>> {
}
