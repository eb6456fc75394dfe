package com.meta.box.data.kv;

import com.google.gson.reflect.TypeToken;
import com.meta.box.data.model.RalroVikConfig;

import java.util.List;

/**
 * Keeps the List<? extends RalroVikConfig> element type at runtime so Gson builds RalroVikConfig
 * items.
 */
public final class MiscKV$getRoleFlyWheelList$$inlined$gsonSafeParseCollection$1 extends TypeToken<List<? extends RalroVikConfig>> {
}
