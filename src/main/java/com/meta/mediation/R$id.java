/*
 * Holds integer view ID constants for the mediation package as static fields; the private
 * constructor stops anyone creating an instance.
 */
package com.meta.mediation;

public final class R$id {

    public static int btn_clear = 2131362150;

    public static int btn_close = 2131362154;

    public static int btn_expand = 2131362157;

    public static int et_filter = 2131362684;

    public static int listView = 2131364194;

    public static int root = 2131364939;

    public static int tv_move = 2131366036;

    private R$id() {}
}
