/*
 * Gson TypeToken subclass capturing CMDDataUnitMemberListSync, so Gson can read JSON into that
 * type.
 */
package com.meta.biz.mgs.data.register;

import com.google.gson.reflect.TypeToken;
import com.meta.biz.mgs.data.model.CMDDataUnitMemberListSync;

public final class CommandMessageRegister$special$$inlined$jsonAnalyzer$2 extends TypeToken<CMDDataUnitMemberListSync> {
}
