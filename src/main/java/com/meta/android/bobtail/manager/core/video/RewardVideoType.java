/*
 * Groups the int codes for reward video ads: the ad kind (app, web, deeplink) and the numbered
 * end-page and show-page layout styles. The groups overlap in value, so a code only has meaning
 * next to the field it is compared against.
 */
package com.meta.android.bobtail.manager.core.video;

public class RewardVideoType {

    /**
     * APP广告类型。
     */
    public static final int TYPE_APP = 0;

    /**
     * 网页与Deeplink广告类型。
     */
    public static final int TYPE_WEB = 1;
    /**
     * Deeplink ads get their own code, distinct from web's 1.
     */
    public static final int TYPE_DEEPLINK = 2;

    /**
     * 广告结束页样式编码。
     */
    public static final int TYPE_END_PAGE_STYLE_DEFAULT = 0;
    /**
     * End-page styles run from 1 to 12 above the default 0.
     */
    public static final int TYPE_END_PAGE_STYLE_01 = 1;
    public static final int TYPE_END_PAGE_STYLE_02 = 2;
    public static final int TYPE_END_PAGE_STYLE_03 = 3;
    public static final int TYPE_END_PAGE_STYLE_04 = 4;
    public static final int TYPE_END_PAGE_STYLE_05 = 5;
    public static final int TYPE_END_PAGE_STYLE_06 = 6;
    public static final int TYPE_END_PAGE_STYLE_07 = 7;
    public static final int TYPE_END_PAGE_STYLE_08 = 8;
    public static final int TYPE_END_PAGE_STYLE_09 = 9;
    public static final int TYPE_END_PAGE_STYLE_10 = 10;
    public static final int TYPE_END_PAGE_STYLE_11 = 11;
    public static final int TYPE_END_PAGE_STYLE_12 = 12;


    /**
     * 广告播放页样式编码。
     */
    public static final int TYPE_SHOW_PAGE_STYLE_DEFAULT = 0;
    /**
     * Show-page styles run from 1 to 15 above the default 0; codes 13 to 15 have no end-page
     * counterpart.
     */
    public static final int TYPE_SHOW_PAGE_STYLE_01 = 1;
    public static final int TYPE_SHOW_PAGE_STYLE_02 = 2;
    public static final int TYPE_SHOW_PAGE_STYLE_03 = 3;
    public static final int TYPE_SHOW_PAGE_STYLE_04 = 4;
    public static final int TYPE_SHOW_PAGE_STYLE_05 = 5;
    public static final int TYPE_SHOW_PAGE_STYLE_06 = 6;
    public static final int TYPE_SHOW_PAGE_STYLE_07 = 7;
    public static final int TYPE_SHOW_PAGE_STYLE_08 = 8;
    public static final int TYPE_SHOW_PAGE_STYLE_09 = 9;
    public static final int TYPE_SHOW_PAGE_STYLE_10 = 10;
    public static final int TYPE_SHOW_PAGE_STYLE_11 = 11;
    public static final int TYPE_SHOW_PAGE_STYLE_12 = 12;
    public static final int TYPE_SHOW_PAGE_STYLE_13 = 13;
    public static final int TYPE_SHOW_PAGE_STYLE_14 = 14;
    public static final int TYPE_SHOW_PAGE_STYLE_15 = 15;
}
