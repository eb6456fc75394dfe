/*
 * Menu actions for a conversation or message, each holding the string resource id used as its
 * title.
 */
package com.meta.box.data.model.game.ugc;

import androidx.annotation.StringRes;

import com.meta.box.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MenuOp {

    TOP(R.string.im_conversation_menu_top), UN_TOP(R.string.im_conversation_menu_cancel_top), COPY(R.string.copy), DELETE(R.string.im_conversation_menu_remove), REPORT(R.string.community_report), CANCEL(R.string.dialog_cancel);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int titleRes;

    MenuOp(@StringRes int titleRes) {
        this.titleRes = titleRes;
    }

    public static EnumEntries<MenuOp> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns a resource id, not text; resolve it with Context.getString before display.
     */
    public final int getTitleRes() {
        return this.titleRes;
    }
}
