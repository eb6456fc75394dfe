/*
 * Maps each view identifier name to an int, so code can find the views of an inflated layout by a
 * Java name instead of a raw number. Every field is a public static int set from a hexadecimal
 * literal that starts with 0x7f0a. The values rise strictly down the listing, so no two names
 * share a value. The numbers have gaps, and the fields are not final, so callers read each value
 * at run time rather than having it folded in as a constant.
 */
package com.meta.ad.adapter.bobtail;

public final class R$id {
    /**
     * Because these fields are not final, they are not compile-time constants. A Java switch on a
     * view id cannot use them as case labels, so callers must compare with if/else. Any code may
     * also assign a new value, and every later read through that name then sees it.
     */
    public static int action_bar = 0x7f0a0062;
    public static int action_bar_activity_content = 0x7f0a0063;
    public static int action_bar_container = 0x7f0a0064;
    public static int action_bar_root = 0x7f0a0065;
    public static int action_bar_spinner = 0x7f0a0066;
    public static int action_bar_subtitle = 0x7f0a0067;
    public static int action_bar_title = 0x7f0a0068;
    public static int action_container = 0x7f0a0069;
    public static int action_context_bar = 0x7f0a006a;
    public static int action_divider = 0x7f0a006b;
    public static int action_image = 0x7f0a006c;
    public static int action_menu_divider = 0x7f0a006d;
    public static int action_menu_presenter = 0x7f0a006e;
    public static int action_mode_bar = 0x7f0a006f;
    public static int action_mode_bar_stub = 0x7f0a0070;
    public static int action_mode_close_button = 0x7f0a0071;
    /**
     * This value follows 0x7f0a0071 on the line before, and no field here holds 0x7f0a0072. Never
     * derive one id by adding 1 to another: for example, action_mode_close_button + 1 matches no
     * name in this class.
     */
    public static int action_text = 0x7f0a0073;
    public static int actions = 0x7f0a0074;
    public static int activity_chooser_view_content = 0x7f0a0075;
    /**
     * The step from 0x7f0a0075 to 0x7f0a0079 skips three values. Numeric order is the only
     * relation between neighbouring fields.
     */
    public static int add = 0x7f0a0079;
    public static int adviceEt = 0x7f0a007c;
    public static int adviceLayout = 0x7f0a007d;
    public static int alertTitle = 0x7f0a007e;
    public static int async = 0x7f0a0096;
    public static int bgIv = 0x7f0a00d4;
    public static int bgWeb = 0x7f0a00db;
    public static int blocking = 0x7f0a00e1;
    /**
     * The names from here through bobtail_txt_view_tip hold 53 consecutive values, 0x7f0a00e2 to
     * 0x7f0a0116. A later insertion could break that run, so no code should iterate over the
     * range.
     */
    public static int bobtailAppDetailBackIv = 0x7f0a00e2;
    public static int bobtailAppDeveloperTv = 0x7f0a00e3;
    public static int bobtailAppNameTv = 0x7f0a00e4;
    public static int bobtailAppPrivacyBackIv = 0x7f0a00e5;
    public static int bobtailAppPrivacyTv = 0x7f0a00e6;
    public static int bobtailAppPrivacyUrlTv = 0x7f0a00e7;
    public static int bobtailAppVersionTv = 0x7f0a00e8;
    public static int bobtailBannerBg = 0x7f0a00e9;
    public static int bobtailBannerDesc = 0x7f0a00ea;
    public static int bobtailBannerIcon = 0x7f0a00eb;
    public static int bobtailBannerRatingBar = 0x7f0a00ec;
    public static int bobtailBannerTitle = 0x7f0a00ed;
    public static int bobtailDownloadAppBtn = 0x7f0a00ee;
    public static int bobtailDownloadAppDetailTv = 0x7f0a00ef;
    public static int bobtailDownloadAppDeveloperTv = 0x7f0a00f0;
    public static int bobtailDownloadAppPrivacyTv = 0x7f0a00f1;
    public static int bobtailDownloadAppVersionTv = 0x7f0a00f2;
    public static int bobtailDownloadBtn = 0x7f0a00f3;
    public static int bobtailDownloadCancelTv = 0x7f0a00f4;
    public static int bobtailDownloadIconIv = 0x7f0a00f5;
    public static int bobtailItemDescTv = 0x7f0a00f6;
    public static int bobtailItemSelectIv = 0x7f0a00f7;
    public static int bobtailItemTitleTv = 0x7f0a00f8;
    public static int bobtailPrivacyLv = 0x7f0a00f9;
    public static int bobtailPrivacyWebview = 0x7f0a00fa;
    public static int bobtailSplashJumpTip = 0x7f0a00fb;
    /**
     * Camel-case and underscore names are separate fields with their own values. For example,
     * bobtailAppPrivacyTv is 0x7f0a00e6 and bobtail_app_privacy_title is 0x7f0a00fc. Renaming or
     * removing one leaves the other untouched.
     */
    public static int bobtail_app_privacy_title = 0x7f0a00fc;
    public static int bobtail_banner_close = 0x7f0a00fd;
    public static int bobtail_banner_parent = 0x7f0a00fe;
    public static int bobtail_btn_download_cancel = 0x7f0a00ff;
    public static int bobtail_btn_download_confirm = 0x7f0a0100;
    public static int bobtail_down_load_dialog_text_close = 0x7f0a0101;
    public static int bobtail_download_layout = 0x7f0a0102;
    public static int bobtail_end_page_text_progress_bar = 0x7f0a0103;
    public static int bobtail_end_page_thumb_direct = 0x7f0a0104;
    public static int bobtail_layout_ad_desc = 0x7f0a0105;
    public static int bobtail_layout_rating = 0x7f0a0106;
    public static int bobtail_preload_container = 0x7f0a0107;
    public static int bobtail_show_page_text_progress_bar = 0x7f0a0108;
    public static int bobtail_splash_background = 0x7f0a0109;
    public static int bobtail_splash_foreground = 0x7f0a010a;
    public static int bobtail_splash_logo_container = 0x7f0a010b;
    public static int bobtail_splash_logo_text = 0x7f0a010c;
    public static int bobtail_splash_preload_tips = 0x7f0a010d;
    public static int bobtail_splash_root_container = 0x7f0a010e;
    public static int bobtail_splash_skip_time = 0x7f0a010f;
    public static int bobtail_splash_sound = 0x7f0a0110;
    public static int bobtail_split_line = 0x7f0a0111;
    public static int bobtail_split_line_vertical = 0x7f0a0112;
    public static int bobtail_txt_download_count = 0x7f0a0113;
    public static int bobtail_txt_view_msg = 0x7f0a0114;
    public static int bobtail_txt_view_score = 0x7f0a0115;
    public static int bobtail_txt_view_tip = 0x7f0a0116;
    /**
     * Short generic names such as bottom, left, right and top are plain int fields like the rest.
     * Nothing in this class ties them to a direction or a layout rule, so their meaning depends
     * only on where each id is used.
     */
    public static int bottom = 0x7f0a0118;
    public static int bottomLayout = 0x7f0a0119;
    public static int bottomLayout_container = 0x7f0a011a;
    public static int btn_clear = 0x7f0a0166;
    public static int btn_close = 0x7f0a016a;
    public static int btn_confirm = 0x7f0a016c;
    public static int btn_expand = 0x7f0a016d;
    public static int buttonPanel = 0x7f0a0186;
    public static int checkbox = 0x7f0a01ed;
    public static int chronometer = 0x7f0a01f4;
    public static int closeErrorTv = 0x7f0a0263;
    public static int closeIv = 0x7f0a0264;
    public static int commentsTv = 0x7f0a02a7;
    public static int content = 0x7f0a02b1;
    public static int contentLayout = 0x7f0a02b2;
    public static int contentPanel = 0x7f0a02b3;
    public static int countDownTv = 0x7f0a02c0;
    public static int custom = 0x7f0a02cc;
    public static int customPanel = 0x7f0a02cd;
    public static int decor_content_parent = 0x7f0a02df;
    public static int default_activity_button = 0x7f0a02e0;
    public static int detailBtn = 0x7f0a02ec;
    public static int edit_query = 0x7f0a0341;
    public static int end = 0x7f0a034c;
    public static int end_page_get_now = 0x7f0a0350;
    public static int endingLayout = 0x7f0a0351;
    public static int endingPageView = 0x7f0a0352;
    public static int et_filter = 0x7f0a037c;
    public static int expand_activities_button = 0x7f0a03cb;
    public static int expanded_menu = 0x7f0a03cc;
    public static int fakeTv = 0x7f0a03d0;
    public static int fdReasonLv = 0x7f0a03d6;
    public static int feedBackListLayout = 0x7f0a03d7;
    public static int feedbackLayout = 0x7f0a03d9;
    public static int feedbackTv = 0x7f0a03da;
    public static int forever = 0x7f0a042c;
    /**
     * Tag-style names sit in the same number space as the view ids, with nothing to set them
     * apart. A value used as a key in one place must not also be looked up as a view in another,
     * or the two uses would collide on the same number.
     */
    public static int glide_custom_view_target_tag = 0x7f0a0450;
    public static int gone = 0x7f0a0451;
    public static int group_divider = 0x7f0a0461;
    public static int home = 0x7f0a049c;
    public static int icon = 0x7f0a04ab;
    public static int iconIv = 0x7f0a04ad;
    public static int icon_group = 0x7f0a04b2;
    public static int im_app_icon = 0x7f0a04bd;
    public static int im_close = 0x7f0a04bf;
    public static int image = 0x7f0a04c2;
    public static int induceTv = 0x7f0a0533;
    public static int info = 0x7f0a0534;
    public static int introTv = 0x7f0a053f;
    public static int invisible = 0x7f0a054b;
    public static int italic = 0x7f0a054f;
    /**
     * The jump from italic at 0x7f0a054f to landingPageView at 0x7f0a092e shows that the values
     * are far from dense. Code must not size an array by the highest id expecting few empty slots,
     * because 0x7f0a12f7 - 0x7f0a0062 leaves thousands of unused entries between 167 fields.
     */
    public static int landingPageView = 0x7f0a092e;
    public static int layout_user_common = 0x7f0a0948;
    public static int left = 0x7f0a094a;
    public static int line1 = 0x7f0a0959;
    public static int line3 = 0x7f0a095a;
    public static int listMode = 0x7f0a0961;
    public static int listView = 0x7f0a0962;
    public static int list_item = 0x7f0a0963;
    public static int message = 0x7f0a0a4e;
    public static int multiply = 0x7f0a0abc;
    public static int none = 0x7f0a0aeb;
    public static int normal = 0x7f0a0aec;
    public static int notification_background = 0x7f0a0aef;
    public static int notification_main_column = 0x7f0a0af1;
    public static int notification_main_column_container = 0x7f0a0af2;
    public static int otherTv = 0x7f0a0b12;
    public static int packed = 0x7f0a0b1a;
    public static int parent = 0x7f0a0b21;
    public static int parentPanel = 0x7f0a0b22;
    public static int percent = 0x7f0a0b44;
    public static int progress_circular = 0x7f0a0b62;
    public static int progress_horizontal = 0x7f0a0b63;
    public static int radio = 0x7f0a0b83;
    public static int ratingBar = 0x7f0a0b88;
    public static int reasonTv = 0x7f0a0bb2;
    public static int reward_get_now = 0x7f0a0bce;
    public static int right = 0x7f0a0bd1;
    public static int right_icon = 0x7f0a0bda;
    public static int right_side = 0x7f0a0bdc;
    /**
     * From 0x7f0a0bdc to 0x7f0a0c4b is another wide gap. Values sort in the same order as the
     * names, so when adding a field its number has to fit the ordering, not just be unused.
     */
    public static int root = 0x7f0a0c4b;
    public static int screen = 0x7f0a0cc2;
    public static int scrollIndicatorDown = 0x7f0a0cc4;
    public static int scrollIndicatorUp = 0x7f0a0cc5;
    public static int scrollView = 0x7f0a0cc6;
    public static int search_badge = 0x7f0a0ccf;
    public static int search_bar = 0x7f0a0cd0;
    public static int search_button = 0x7f0a0cd1;
    public static int search_close_btn = 0x7f0a0cd2;
    public static int search_edit_frame = 0x7f0a0cd3;
    public static int search_go_btn = 0x7f0a0cd4;
    public static int search_mag_icon = 0x7f0a0cd5;
    public static int search_plate = 0x7f0a0cd6;
    public static int search_src_text = 0x7f0a0cd7;
    public static int search_voice_btn = 0x7f0a0cd9;
    public static int select_dialog_listview = 0x7f0a0cde;
    public static int shortcut = 0x7f0a0ceb;
    public static int showErrorTv = 0x7f0a0cee;
    public static int soundIv = 0x7f0a0d26;
    public static int spacer = 0x7f0a0d3b;
    public static int split_action_bar = 0x7f0a0d43;
    public static int spread = 0x7f0a0d44;
    public static int spread_inside = 0x7f0a0d45;
    public static int src_atop = 0x7f0a0d49;
    public static int src_in = 0x7f0a0d4a;
    public static int src_over = 0x7f0a0d4b;
    public static int start = 0x7f0a0d53;
    public static int subTv = 0x7f0a0d6f;
    public static int submenuarrow = 0x7f0a0d70;
    public static int submit_area = 0x7f0a0d71;
    public static int tabMode = 0x7f0a0d89;
    public static int tag_transition_group = 0x7f0a0da0;
    public static int tag_unhandled_key_event_manager = 0x7f0a0da1;
    public static int tag_unhandled_key_listeners = 0x7f0a0da2;
    public static int text = 0x7f0a0dad;
    public static int text2 = 0x7f0a0daf;
    public static int textSpacerNoButtons = 0x7f0a0db1;
    public static int textSpacerNoTitle = 0x7f0a0db2;
    public static int time = 0x7f0a0dbf;
    /**
     * The five tipOff names hold consecutive values 0x7f0a0dc2 to 0x7f0a0dc6. They still exist as
     * distinct fields, not an indexed list, so code must reference each one by name.
     */
    public static int tipOffCopyTv = 0x7f0a0dc2;
    public static int tipOffFakeTv = 0x7f0a0dc3;
    public static int tipOffIllegalTv = 0x7f0a0dc4;
    public static int tipOffInduceTv = 0x7f0a0dc5;
    public static int tipOffVulgarTv = 0x7f0a0dc6;
    public static int title = 0x7f0a0dc8;
    public static int titleDividerNoCustom = 0x7f0a0dcb;
    public static int titleTv = 0x7f0a0dcd;
    public static int title_template = 0x7f0a0dd3;
    public static int top = 0x7f0a0ddf;
    public static int topLayout = 0x7f0a0de0;
    public static int topPanel = 0x7f0a0de1;
    public static int tt_open_app_detail_layout = 0x7f0a0e01;
    public static int tv_app = 0x7f0a0f38;
    public static int tv_des = 0x7f0a0fcc;
    public static int tv_move = 0x7f0a1094;
    public static int tv_title = 0x7f0a1169;
    public static int uniform = 0x7f0a11b5;
    public static int uninterestedTv = 0x7f0a11b6;
    public static int up = 0x7f0a11b9;
    public static int videoAd = 0x7f0a1256;
    public static int videoTextureView = 0x7f0a1257;
    public static int vulgarTv = 0x7f0a12e2;
    public static int webView = 0x7f0a12e4;
    public static int wrap = 0x7f0a12f6;
    /**
     * wrap_content holds 0x7f0a12f7, the largest value in this class, one above wrap at
     * 0x7f0a12f6.
     */
    public static int wrap_content = 0x7f0a12f7;

    /**
     * The private constructor, together with the final class, means no instance can ever exist.
     * All access goes through the static fields.
     */
    private R$id() {
    }
}
