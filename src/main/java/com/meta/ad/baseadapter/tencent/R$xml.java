/*
 * Holds a single named integer identifier, gdt_file_path = 2132148233, as a non-final static field
 * of a final class that cannot be instantiated.
 */
package com.meta.ad.baseadapter.tencent;

public final class R$xml {

    private R$xml() {}

    public static int gdt_file_path = 2132148233;
}
