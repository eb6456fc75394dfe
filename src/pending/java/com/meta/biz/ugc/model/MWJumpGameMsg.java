/*
 * Message model for a jump-game request that holds every field as a String defaulting to empty;
 * getters return most strings unchanged, while the category id and UGC type are parsed to numbers
 * with fixed fallbacks.
 */
package com.meta.biz.ugc.model;

import result.Result2;

import kotlin.ResultKt;

public final class MWJumpGameMsg extends IMWMsg {
    private String type = "";
    private String gameId = "";
    private String packageName = "";
    private String show_categoryId = "";
    private String game_type = "";
    private String mw_server_type = "";
    private String ugc_type = "";
    private String ugc_parent_id = "";
    private String ugc_path = "";

    public final String getGameId() {
        return this.gameId;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    /**
     * Any parse failure, including on the default "", yields 7732; for example "12" gives 12, but
     * "" or "abc" gives 7732.
     */
    public final int getShowCategoryId() {
        Object obj;
        try {
            obj = Integer.valueOf(Integer.parseInt(this.show_categoryId));
        } catch (Throwable throwable) {
            obj = ResultKt.createFailure(throwable);
        }
        if (Result2.exceptionOrNull(obj) != null) {
            obj = (Object) 7732;
        }
        return ((Number) obj).intValue();
    }

    public final String getMWServerType() {
        return this.mw_server_type;
    }

    /**
     * Follows the same pattern with -1 as the fallback, so "5" gives 5 and "" gives -1; a stored
     * "-1" cannot be told apart from a failure.
     */
    public final long getUgcType() {
        Object obj;
        try {
            obj = Long.valueOf(Long.parseLong(this.ugc_type));
        } catch (Throwable throwable) {
            obj = ResultKt.createFailure(throwable);
        }
        if (Result2.exceptionOrNull(obj) != null) {
            obj = -1L;
        }
        return ((Number) obj).longValue();
    }

    /**
     * Returns ugc_parent_id; no separate game-code field exists.
     */
    public final String getGameCode() {
        return this.ugc_parent_id;
    }

    public final String getUgcPath() {
        return this.ugc_path;
    }
}
