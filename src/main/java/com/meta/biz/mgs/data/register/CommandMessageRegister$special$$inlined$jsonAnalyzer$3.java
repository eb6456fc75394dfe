/*
 * Gson TypeToken subclass capturing CMDUnitDestroy, so Gson can read JSON into that type.
 */
package com.meta.biz.mgs.data.register;

import com.google.gson.reflect.TypeToken;
import com.meta.biz.mgs.data.model.CMDUnitDestroy;

public final class CommandMessageRegister$special$$inlined$jsonAnalyzer$3 extends TypeToken<CMDUnitDestroy> {
}
