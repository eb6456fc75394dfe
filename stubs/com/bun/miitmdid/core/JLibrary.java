// Stand-in for the MSA OAID SDK's JLibrary loader (not served by any registry): loads nothing.
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {
    private JLibrary() {
    }

    public static void InitEntry(Context context) {
    }
}
