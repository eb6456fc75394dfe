package com.meta.p4n.a3.p4n_c2e_s4w.b2e;

import java.nio.charset.Charset;

/** Defaults shared by the byte helpers. */
public class DefaultConst {
    public static final Charset CHARSET = Charset.forName("UTF-8");
}
