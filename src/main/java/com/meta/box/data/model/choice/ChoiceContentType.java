/*
 * Singleton holding the card content type codes and deciding which codes the main and community
 * feeds support.
 */
package com.meta.box.data.model.choice;

import java.util.List;

import app.util4.CommonUtils;

public final class ChoiceContentType {
    /**
     * The codes are powers of two: 1, 2, 32, 64 and 128.
     */
    public static final int ARTICLE = 64;
    public static final int GAME = 1;
    public static final int GAME_CIRCLE = 32;
    public static final int GAME_SUBSCRIBE = 128;
    public static final ChoiceContentType INSTANCE;
    public static final int LINK = 2;
    private static final List<Integer> supportCardTypes;
    private static final List<Integer> supportCardTypesCommunity;

    /**
     * True only for 32 (GAME_CIRCLE) or 64 (ARTICLE), so isCommunitySupportType(1) is false.
     */
    public final boolean isCommunitySupportType(int i) {
        return supportCardTypesCommunity.contains(Integer.valueOf(i));
    }

    /**
     * True only for 1 (GAME) or 2 (LINK). For example, isSupportType(32) returns false.
     */
    public final boolean isSupportType(int i) {
        return supportCardTypes.contains(Integer.valueOf(i));
    }

    private ChoiceContentType() {
    }

    static {
        ChoiceContentType choiceContentType = new ChoiceContentType();
        INSTANCE = choiceContentType;
        // GAME_SUBSCRIBE (128) is in neither list, so both checks reject it.
        supportCardTypes = CommonUtils.listOfValues(new Integer[]{1, 2});
        supportCardTypesCommunity = CommonUtils.listOfValues(new Integer[]{32, 64});
    }
}
