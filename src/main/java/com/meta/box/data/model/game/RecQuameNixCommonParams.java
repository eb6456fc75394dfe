/*
 * Supplies the fixed headers for a recommendation request.
 */
package com.meta.box.data.model.game;

import java.util.HashMap;

/**
 * 用于存放超级推荐请求的公共参数
 */
public final class RecQuameNixCommonParams {
    public static final RecQuameNixCommonParams INSTANCE = new RecQuameNixCommonParams();

    private RecQuameNixCommonParams() {
    }

    /**
     * Builds a fresh map on each call with two fixed entries, so a caller can add headers without
     * touching another caller's map.
     */
    public final HashMap<String, String> getRecParams () {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Ed-Version", "AO");
        headers.put("Content-Type", "text/plain");
        return headers;
    }
}
