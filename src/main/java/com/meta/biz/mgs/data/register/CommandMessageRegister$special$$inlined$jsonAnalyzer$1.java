/*
 * Gson TypeToken subclass capturing CMDDataUnitMemberUpdate, so Gson can read JSON into that type.
 */
package com.meta.biz.mgs.data.register;

import com.google.gson.reflect.TypeToken;
import com.meta.biz.mgs.data.model.CMDDataUnitMemberUpdate;

public final class CommandMessageRegister$special$$inlined$jsonAnalyzer$1 extends TypeToken<CMDDataUnitMemberUpdate> {
}
