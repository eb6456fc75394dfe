/*
 * Holds named integer identifiers as public static fields of a final class that cannot be
 * instantiated, so callers read them as R$id.name without creating an object. The fields are not
 * final, so javac does not inline them into callers. Every read fetches the current value at run
 * time, any reassignment is seen by every reader, and no field can serve as a switch case label.
 * Fields are declared in name order, and their values rise strictly in that order with no
 * duplicates.
 */
package com.meta.ad.baseadapter.tencent;

/**
 * Declared final so that no subclass can add to or hide these fields.
 */
public final class R$id {

    /**
     * The only constructor is private, so no code outside the class can create an instance, and
     * every member is reached through the class name.
     */
    private R$id() {}

    /**
     * Values follow the name order, which puts the upper-case names before the lower-case ones.
     * The step from NO_DEBUG 2131361816 to SHOW_ALL 2131361824 is 8, so no value can be derived
     * from another by adding a fixed step.
     */
    public static int NO_DEBUG = 2131361816;

    public static int SHOW_ALL = 2131361824;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS step by exactly one (2131361824, 2131361825,
     * 2131361826), yet accelerate jumps to 2131361842. Consecutive runs like this are local and
     * end without notice.
     */
    public static int SHOW_PATH = 2131361825;

    public static int SHOW_PROGRESS = 2131361826;

    public static int accelerate = 2131361842;

    public static int accessibility_action_clickable_span = 2131361843;

    /**
     * The accessibility_custom_action_ fields run contiguously from 2131361844 to 2131361875,
     * thirty-two values in all. They follow the text order of the suffix, not its numeric order:
     * _0 is 2131361844, _1 is 2131361845, _10 is 2131361846, and _2 comes only at 2131361856,
     * after _19. Code that maps a suffix n to a field must look the field up by name, not compute
     * 2131361844 + n.
     */
    public static int accessibility_custom_action_0 = 2131361844;

    public static int accessibility_custom_action_1 = 2131361845;

    public static int accessibility_custom_action_10 = 2131361846;

    public static int accessibility_custom_action_11 = 2131361847;

    public static int accessibility_custom_action_12 = 2131361848;

    public static int accessibility_custom_action_13 = 2131361849;

    public static int accessibility_custom_action_14 = 2131361850;

    public static int accessibility_custom_action_15 = 2131361851;

    public static int accessibility_custom_action_16 = 2131361852;

    public static int accessibility_custom_action_17 = 2131361853;

    public static int accessibility_custom_action_18 = 2131361854;

    public static int accessibility_custom_action_19 = 2131361855;

    /**
     * _2 sits right after _19 and before _20 because the names sort as text. The same order puts
     * _3 at 2131361867, between _29 and _30.
     */
    public static int accessibility_custom_action_2 = 2131361856;

    public static int accessibility_custom_action_20 = 2131361857;

    public static int accessibility_custom_action_21 = 2131361858;

    public static int accessibility_custom_action_22 = 2131361859;

    public static int accessibility_custom_action_23 = 2131361860;

    public static int accessibility_custom_action_24 = 2131361861;

    public static int accessibility_custom_action_25 = 2131361862;

    public static int accessibility_custom_action_26 = 2131361863;

    public static int accessibility_custom_action_27 = 2131361864;

    public static int accessibility_custom_action_28 = 2131361865;

    public static int accessibility_custom_action_29 = 2131361866;

    public static int accessibility_custom_action_3 = 2131361867;

    public static int accessibility_custom_action_30 = 2131361868;

    public static int accessibility_custom_action_31 = 2131361869;

    public static int accessibility_custom_action_4 = 2131361870;

    public static int accessibility_custom_action_5 = 2131361871;

    public static int accessibility_custom_action_6 = 2131361872;

    public static int accessibility_custom_action_7 = 2131361873;

    public static int accessibility_custom_action_8 = 2131361874;

    public static int accessibility_custom_action_9 = 2131361875;

    /**
     * action_bar starts at 2131361890, fifteen above accessibility_custom_action_9. The action_
     * fields then rise by one up to action_mode_close_button at 2131361905.
     */
    public static int action_bar = 2131361890;

    public static int action_bar_activity_content = 2131361891;

    public static int action_bar_container = 2131361892;

    public static int action_bar_root = 2131361893;

    public static int action_bar_spinner = 2131361894;

    public static int action_bar_subtitle = 2131361895;

    public static int action_bar_title = 2131361896;

    public static int action_container = 2131361897;

    public static int action_context_bar = 2131361898;

    public static int action_divider = 2131361899;

    public static int action_image = 2131361900;

    public static int action_menu_divider = 2131361901;

    public static int action_menu_presenter = 2131361902;

    public static int action_mode_bar = 2131361903;

    public static int action_mode_bar_stub = 2131361904;

    public static int action_mode_close_button = 2131361905;

    /**
     * action_text is 2131361907, two above action_mode_close_button, so no field in this class
     * holds 2131361906.
     */
    public static int action_text = 2131361907;

    public static int actions = 2131361908;

    public static int activity_chooser_view_content = 2131361909;

    public static int add = 2131361913;

    public static int alertTitle = 2131361918;

    public static int aligned = 2131361919;

    public static int animateToEnd = 2131361926;

    public static int animateToStart = 2131361927;

    public static int asConfigured = 2131361941;

    public static int async = 2131361942;

    public static int autoComplete = 2131361945;

    public static int autoCompleteToEnd = 2131361946;

    public static int autoCompleteToStart = 2131361947;

    public static int baseline = 2131361960;

    public static int blocking = 2131362017;

    public static int bottom = 2131362072;

    public static int bounce = 2131362084;

    public static int btn_clear = 2131362150;

    public static int btn_close = 2131362154;

    public static int btn_expand = 2131362157;

    public static int buttonPanel = 2131362182;

    public static int card_view_play = 2131362200;

    public static int center = 2131362212;

    public static int chain = 2131362221;

    public static int checkbox = 2131362285;

    public static int checked = 2131362286;

    public static int chronometer = 2131362292;

    public static int content = 2131362481;

    public static int contentPanel = 2131362483;

    public static int cos = 2131362495;

    public static int custom = 2131362508;

    public static int customPanel = 2131362509;

    public static int decelerate = 2131362525;

    public static int decelerateAndComplete = 2131362526;

    public static int decor_content_parent = 2131362527;

    public static int default_activity_button = 2131362528;

    public static int deltaRelative = 2131362530;

    public static int dialog_button = 2131362558;

    public static int dragDown = 2131362611;

    public static int dragEnd = 2131362612;

    public static int dragLeft = 2131362613;

    public static int dragRight = 2131362614;

    public static int dragStart = 2131362615;

    public static int dragUp = 2131362616;

    public static int easeIn = 2131362619;

    public static int easeInOut = 2131362620;

    public static int easeOut = 2131362621;

    public static int edit_query = 2131362625;

    public static int end = 2131362636;

    public static int et_filter = 2131362684;

    public static int expand_activities_button = 2131362763;

    public static int expanded_menu = 2131362764;

    public static int fl_tx_splash_container = 2131362835;

    public static int flip = 2131362845;

    public static int forever = 2131362860;

    public static int glide_custom_view_target_tag = 2131362896;

    public static int gone = 2131362897;

    public static int group_divider = 2131362913;

    public static int home = 2131362972;

    public static int honorRequest = 2131362975;

    public static int icon = 2131362987;

    public static int icon_group = 2131362994;

    public static int ignore = 2131363000;

    public static int ignoreRequest = 2131363001;

    public static int image = 2131363010;

    public static int info = 2131363124;

    public static int invisible = 2131363147;

    public static int italic = 2131363151;

    public static int iv_home_game_bottom_bg = 2131363409;

    public static int jumpToEnd = 2131363543;

    public static int jumpToStart = 2131363544;

    public static int layout = 2131364163;

    public static int left = 2131364170;

    /**
     * line1 and line3 hold the adjacent values 2131364185 and 2131364186, so the digits in a name
     * say nothing about the value. The same holds for text 2131365293 and text2 2131365295, where
     * the step is two.
     */
    public static int line1 = 2131364185;

    public static int line3 = 2131364186;

    public static int linear = 2131364191;

    public static int listMode = 2131364193;

    public static int listView = 2131364194;

    public static int list_item = 2131364195;

    public static int message = 2131364430;

    /**
     * The five meta_ad_tx_ fields take the consecutive values 2131364475 to 2131364479, and the
     * seven meta_tencent_ fields that follow take 2131364487 to 2131364493. No field here holds
     * any of the seven values between the two runs.
     */
    public static int meta_ad_tx_countdown_close = 2131364475;

    public static int meta_ad_tx_image = 2131364476;

    public static int meta_ad_tx_native_logo = 2131364477;

    public static int meta_ad_tx_splash_jump = 2131364478;

    public static int meta_ad_tx_video_container = 2131364479;

    public static int meta_tencent_big_image = 2131364487;

    public static int meta_tencent_close = 2131364488;

    public static int meta_tencent_iv_game_icon = 2131364489;

    public static int meta_tencent_media_view = 2131364490;

    public static int meta_tencent_native_ad_container = 2131364491;

    public static int meta_tencent_tv_game_name = 2131364492;

    public static int meta_tencent_tv_game_tag = 2131364493;

    public static int middle = 2131364496;

    public static int motion_base = 2131364510;

    public static int multiply = 2131364540;

    public static int none = 2131364587;

    public static int normal = 2131364588;

    public static int notification_background = 2131364591;

    public static int notification_main_column = 2131364593;

    public static int notification_main_column_container = 2131364594;

    public static int off = 2131364606;

    public static int on = 2131364609;

    public static int packed = 2131364634;

    public static int parent = 2131364641;

    public static int parentPanel = 2131364642;

    public static int parentRelative = 2131364643;

    public static int path = 2131364658;

    public static int pathRelative = 2131364659;

    public static int percent = 2131364676;

    public static int position = 2131364695;

    public static int postLayout = 2131364697;

    public static int progress_circular = 2131364706;

    public static int progress_horizontal = 2131364707;

    public static int radio = 2131364739;

    public static int rectangles = 2131364792;

    public static int reverseSawtooth = 2131364813;

    public static int right = 2131364817;

    public static int right_icon = 2131364826;

    public static int right_side = 2131364828;

    public static int root = 2131364939;

    public static int sawtooth = 2131365050;

    public static int screen = 2131365058;

    public static int scrollIndicatorDown = 2131365060;

    public static int scrollIndicatorUp = 2131365061;

    public static int scrollView = 2131365062;

    /**
     * The search_ fields rise by one from 2131365071 to 2131365079, then search_voice_btn skips to
     * 2131365081, so no field in this class holds 2131365080.
     */
    public static int search_badge = 2131365071;

    public static int search_bar = 2131365072;

    public static int search_button = 2131365073;

    public static int search_close_btn = 2131365074;

    public static int search_edit_frame = 2131365075;

    public static int search_go_btn = 2131365076;

    public static int search_mag_icon = 2131365077;

    public static int search_plate = 2131365078;

    public static int search_src_text = 2131365079;

    public static int search_voice_btn = 2131365081;

    public static int select_dialog_listview = 2131365086;

    public static int shortcut = 2131365099;

    public static int sin = 2131365114;

    public static int spacer = 2131365179;

    public static int spline = 2131365186;

    public static int split_action_bar = 2131365187;

    public static int spread = 2131365188;

    public static int spread_inside = 2131365189;

    public static int square = 2131365191;

    public static int src_atop = 2131365193;

    public static int src_in = 2131365194;

    public static int src_over = 2131365195;

    public static int standard = 2131365202;

    public static int start = 2131365203;

    public static int startHorizontal = 2131365205;

    public static int startVertical = 2131365208;

    public static int staticLayout = 2131365210;

    public static int staticPostLayout = 2131365211;

    public static int stop = 2131365221;

    public static int submenuarrow = 2131365232;

    public static int submit_area = 2131365233;

    public static int tabMode = 2131365257;

    /**
     * The tag_ fields do not form one run. The first four take 2131365267 to 2131365270,
     * tag_screen_reader_focusable jumps to 2131365277, tag_transition_group to 2131365280, and the
     * last two take 2131365281 and 2131365282.
     */
    public static int tag_accessibility_actions = 2131365267;

    public static int tag_accessibility_clickable_spans = 2131365268;

    public static int tag_accessibility_heading = 2131365269;

    public static int tag_accessibility_pane_title = 2131365270;

    public static int tag_screen_reader_focusable = 2131365277;

    public static int tag_transition_group = 2131365280;

    public static int tag_unhandled_key_event_manager = 2131365281;

    public static int tag_unhandled_key_listeners = 2131365282;

    public static int text = 2131365293;

    public static int text2 = 2131365295;

    public static int textSpacerNoButtons = 2131365297;

    public static int textSpacerNoTitle = 2131365298;

    public static int time = 2131365311;

    public static int title = 2131365320;

    public static int titleDividerNoCustom = 2131365323;

    public static int title_template = 2131365331;

    public static int top = 2131365343;

    public static int topPanel = 2131365345;

    public static int triangle = 2131365358;

    /**
     * tv_move jumps to 2131366036, 678 above triangle at 2131365358, which shows how uneven the
     * gaps between neighbours can be.
     */
    public static int tv_move = 2131366036;

    public static int unchecked = 2131366324;

    public static int uniform = 2131366325;

    public static int up = 2131366329;

    public static int visible = 2131366609;

    public static int wrap = 2131366646;

    /**
     * wrap_content at 2131366647 is the largest value in this class, one above wrap. It stays
     * below the smallest value in R$integer, 2131427328, so the id values do not overlap the other
     * classes in this package.
     */
    public static int wrap_content = 2131366647;
}
