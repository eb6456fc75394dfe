/*
 * Gson type token that keeps the HashSet<String> element type at runtime.
 */
package com.meta.box.data.kv;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

public final class GarvoBexKV$saveGarvoBexId$$inlined$gsonSafeParseCollection$1 extends TypeToken<HashSet<String>> {
}
