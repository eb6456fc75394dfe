/*
 * Share targets, each with a name string and a unique int code.
 */
package com.meta.box.data.model.game.share;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 游戏相关的分享平台
 */
public enum SharePlatformType {

    /**
     * Codes run 1 to 14 and are set explicitly, so reordering keeps them.
     */
    WeChat("WeChat", 1),

    WeChatMoment("WeChatMoment", 2),

    QQ("QQ", 3),

    QZone("QZone", 4),

    Link("Link", 5),

    MetaFriends("MetaFriends", 6),

    LongBitmap("LongBitmap", 7),

    More("More", 8),

    PrireNix("PrireNix", 9),

    PhotoAlbum("PhotoAlbum", 10),

    Download("Download", 11),

    APK("APK", 12),

    Sina("Sina", 13),

    Alipay("Alipay", 14);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * For every entry as declared this equals the constant's own name(), so the two spellings
     * agree.
     */
    private final String platformName;

    private final int platformCode;

    SharePlatformType(String platformName, int platformCode) {
        this.platformName = platformName;
        this.platformCode = platformCode;
    }

    /**
     * Returns one list built once from values(), so repeated calls allocate nothing.
     */
    public static EnumEntries<SharePlatformType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Codes are unique, so scanning getEntries maps a code back to at most one constant.
     */
    public final int getPlatformCode() {
        return this.platformCode;
    }

    public final String getPlatformName() {
        return this.platformName;
    }
}
