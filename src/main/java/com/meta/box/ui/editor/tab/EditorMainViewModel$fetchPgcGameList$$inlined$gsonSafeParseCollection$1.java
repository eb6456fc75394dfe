/*
 * Type token that lets Gson parse JSON into a list of strings despite erasure.
 */
package com.meta.box.ui.editor.tab;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class EditorMainViewModel$fetchPgcGameList$$inlined$gsonSafeParseCollection$1
        extends TypeToken<List<? extends String>> {
}
