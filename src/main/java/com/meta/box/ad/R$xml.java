package com.meta.box.ad;

/**
 * Holds resource ids for two XML resources, file_paths and tt_file_paths.
 */
public final class R$xml {
    public static int file_paths = 2132148227;
    public static int tt_file_paths = 2132148244;

    private R$xml() {
    }
}
