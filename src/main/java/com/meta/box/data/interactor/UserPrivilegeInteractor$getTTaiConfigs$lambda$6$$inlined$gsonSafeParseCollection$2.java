/*
 * Captures List<? extends String> as a Gson TypeToken for parsing a JSON array of strings.
 */
package com.meta.box.data.interactor;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class UserPrivilegeInteractor$getTTaiConfigs$lambda$6$$inlined$gsonSafeParseCollection$2
        extends TypeToken<List<? extends String>> {
}
