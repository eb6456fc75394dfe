/*
 * Holds four boolean resource IDs, not the booleans themselves; each int is resolved through
 * Resources.getBoolean.
 */
package com.m7.imkfsdk;

public final class R$bool {

    public static int abc_action_bar_embed_tabs = 0x7f050000;

    public static int abc_config_actionMenuItemAllCaps = 0x7f050001;

    public static int mtrl_btn_textappearance_all_caps = 0x7f050002;

    public static int pickerview_customTextSize = 0x7f050003;

    private R$bool() {
    }
}
