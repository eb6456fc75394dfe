/*
 * Captures the full generic type List<? extends AdBlackGemaInfo> as a Gson TypeToken, so Gson can
 * parse a JSON array into that list type.
 */
package com.meta.box.data.interactor;

import com.google.gson.reflect.TypeToken;
import com.meta.box.data.model.privilege.AdBlackGemaInfo;

import java.util.List;

public final class UserPrivilegeInteractor$getTTaiConfigs$lambda$6$$inlined$gsonSafeParseCollection$1
        extends TypeToken<List<? extends AdBlackGemaInfo>> {
}
