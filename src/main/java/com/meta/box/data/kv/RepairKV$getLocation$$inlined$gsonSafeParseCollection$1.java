/*
 * Gson type token that keeps the Pair<Double, Double> type at runtime for parsing.
 */
package com.meta.box.data.kv;

import com.google.gson.reflect.TypeToken;
import kotlin.Pair;

public final class RepairKV$getLocation$$inlined$gsonSafeParseCollection$1 extends TypeToken<Pair<? extends Double, ? extends Double>> {
}
