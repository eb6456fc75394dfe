/*
 * Holds two boolean-resource identifiers as mutable static int fields.
 */
package com.meta.ad.baseadapter.gromore;

public final class R$bool {
    public static int abc_action_bar_embed_tabs = 0x7f050000;
    public static int abc_config_actionMenuItemAllCaps = 0x7f050001;

    private R$bool() {}
}
