/*
 * Gson TypeToken subclass capturing CMDDataUnitInfoUpdate, so Gson can read JSON into that type.
 */
package com.meta.biz.mgs.data.register;

import com.google.gson.reflect.TypeToken;
import com.meta.biz.mgs.data.model.CMDDataUnitInfoUpdate;

public final class CommandMessageRegister$special$$inlined$jsonAnalyzer$4 extends TypeToken<CMDDataUnitInfoUpdate> {
}
