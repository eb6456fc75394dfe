/*
 * Ten card kinds for the subscription detail view, numbered in order from 101 to 110; getCardType
 * returns the number, for example 107 for VIDEO.
 */
package com.meta.box.data.model.subscribe;

public enum SubscribeDetailCardType {
    SUBSCRIBE_INFO(101),
    GAME_IMAGE(102),
    GAME_INTRODUCTION(103),
    BANNER_POST(104),
    CONFIG_TEXT(105),
    COMMENT(106),
    VIDEO(107),
    MILE_STONE(108),
    WELFARE(109),
    GAME_CIRCLE(110);

    private final int cardType;

    SubscribeDetailCardType(int value) {
        cardType = value;
    }

    public final int getCardType() {
        return cardType;
    }
}
