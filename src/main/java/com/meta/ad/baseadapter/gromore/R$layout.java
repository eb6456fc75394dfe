/*
 * Maps layout names to integer Android resource IDs, with one public static int per layout and no
 * behaviour besides a private constructor. Each value packs three parts: the top byte 0x7f for the
 * app package, the next byte 0x0d for the layout type, and the low 16 bits for the entry index. So
 * abc_tooltip = 0x7f0d001b is entry 0x001b, or 27. Fields run in ascending order of value, not of
 * name, and the indices have gaps, so an ID cannot be worked out from a field's place in the list.
 * Callers read a field by name and pass the int to APIs that take a layout ID, such as
 * LayoutInflater.inflate.
 */
package com.meta.ad.baseadapter.gromore;

/**
 * The class is final with a private constructor, so it is neither subclassed nor instantiated and
 * is used only through static reads such as R$layout.custom_dialog. The fields are not final, so
 * they are not compile-time constants: javac does not inline them into callers, each use reads the
 * field at run time, and they cannot appear as case labels in a switch. Choosing among layout IDs
 * therefore needs an if-else chain instead.
 */
public final class R$layout {

    /**
     * The abc_ entries take the start of the layout range without a break, from entry 0x0000 here
     * up to 0x001b at abc_tooltip, 28 IDs in all. Every field in this class shares the 0x7f0d
     * prefix, so comparing two IDs here compares only their entry indices. A new field needs an
     * index not used elsewhere in the class, or two names would resolve to the same layout.
     */
    public static int abc_action_bar_title_item = 0x7f0d0000;
    public static int abc_action_bar_up_container = 0x7f0d0001;
    public static int abc_action_menu_item_layout = 0x7f0d0002;
    public static int abc_action_menu_layout = 0x7f0d0003;
    public static int abc_action_mode_bar = 0x7f0d0004;
    public static int abc_action_mode_close_item_material = 0x7f0d0005;
    public static int abc_activity_chooser_view = 0x7f0d0006;
    public static int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;
    public static int abc_alert_dialog_material = 0x7f0d0009;
    public static int abc_alert_dialog_title_material = 0x7f0d000a;
    public static int abc_cascading_menu_item_layout = 0x7f0d000b;
    public static int abc_dialog_title_material = 0x7f0d000c;
    public static int abc_expanded_menu_layout = 0x7f0d000d;
    public static int abc_list_menu_item_checkbox = 0x7f0d000e;
    public static int abc_list_menu_item_icon = 0x7f0d000f;
    public static int abc_list_menu_item_layout = 0x7f0d0010;
    public static int abc_list_menu_item_radio = 0x7f0d0011;
    public static int abc_popup_menu_header_item_layout = 0x7f0d0012;
    public static int abc_popup_menu_item_layout = 0x7f0d0013;
    public static int abc_screen_content_include = 0x7f0d0014;
    public static int abc_screen_simple = 0x7f0d0015;
    public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
    public static int abc_screen_toolbar = 0x7f0d0017;
    public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
    public static int abc_search_view = 0x7f0d0019;
    public static int abc_select_dialog_material = 0x7f0d001a;
    public static int abc_tooltip = 0x7f0d001b;
    /**
     * The index jumps from 0x001b to 0x0020 here, so entries 0x001c to 0x001f have no field in
     * this class. The next field jumps again, to 0x0029, so a loop over a numeric range of layout
     * IDs would meet indices with no name here.
     */
    public static int activity_bobtail_web = 0x7f0d0020;
    public static int activity_in_app_browser = 0x7f0d0029;
    /**
     * Another gap: from 0x0029 straight to 0x00a6, so the 124 indices from 0x002a to 0x00a5 have
     * no field in this class.
     */
    public static int baidu_mobads_notification_layout = 0x7f0d00a6;
    /**
     * The dalrilor_ entries form an unbroken run of twelve IDs, 0x00a7 through 0x00b2. They sort
     * before the bobtail_ run even though b comes before d alphabetically, which shows the listing
     * follows numeric order. Inserting a field by name order would break that ascending sequence
     * without changing any value.
     */
    public static int dalrilor_dislike_dialog = 0x7f0d00a7;
    public static int dalrilor_dislike_item_multi_one = 0x7f0d00a8;
    public static int dalrilor_dislike_item_multi_two = 0x7f0d00a9;
    public static int dalrilor_dislike_item_multi_two_recycle_item = 0x7f0d00aa;
    public static int dalrilor_download_dialog = 0x7f0d00ab;
    public static int dalrilor_download_dialog_expand_child_item = 0x7f0d00ac;
    public static int dalrilor_download_dialog_expand_parent_item = 0x7f0d00ad;
    public static int dalrilor_layout_native_left_text_right_picture_view = 0x7f0d00ae;
    public static int dalrilor_layout_native_top_picture_bottom_text_view = 0x7f0d00af;
    public static int dalrilor_layout_unified_view = 0x7f0d00b0;
    public static int dalrilor_native_custom_view = 0x7f0d00b1;
    public static int dalrilor_twist_view = 0x7f0d00b2;
    /**
     * The bobtail_ run is also unbroken: 31 IDs from 0x00b3 to 0x00d1, including the numbered
     * ending_page variants 01 and 04 through 12. The absent 02 and 03 names take no index, since
     * 0x00c0 for bobtail_ending_page is followed directly by 0x00c1 for bobtail_ending_page_01.
     */
    public static int bobtail_activity_reward_video = 0x7f0d00b3;
    public static int bobtail_app_detail_full_dialog = 0x7f0d00b4;
    public static int bobtail_app_detail_full_dialog_list_head = 0x7f0d00b5;
    public static int bobtail_app_detail_listview_item = 0x7f0d00b6;
    public static int bobtail_app_privacy_dialog = 0x7f0d00b7;
    public static int bobtail_app_tips_install = 0x7f0d00b8;
    public static int bobtail_appinfo_download_dialog = 0x7f0d00b9;
    public static int bobtail_banner_view = 0x7f0d00ba;
    public static int bobtail_confirm_dialog_view = 0x7f0d00bb;
    public static int bobtail_detailed_reason_footview = 0x7f0d00bc;
    public static int bobtail_detailed_reason_item_view = 0x7f0d00bd;
    public static int bobtail_detailed_reason_view = 0x7f0d00be;
    public static int bobtail_dislike_view = 0x7f0d00bf;
    public static int bobtail_ending_page = 0x7f0d00c0;
    public static int bobtail_ending_page_01 = 0x7f0d00c1;
    public static int bobtail_ending_page_04 = 0x7f0d00c2;
    public static int bobtail_ending_page_05 = 0x7f0d00c3;
    public static int bobtail_ending_page_06 = 0x7f0d00c4;
    public static int bobtail_ending_page_07 = 0x7f0d00c5;
    public static int bobtail_ending_page_08 = 0x7f0d00c6;
    public static int bobtail_ending_page_09 = 0x7f0d00c7;
    public static int bobtail_ending_page_10 = 0x7f0d00c8;
    public static int bobtail_ending_page_11 = 0x7f0d00c9;
    public static int bobtail_ending_page_12 = 0x7f0d00ca;
    public static int bobtail_landing_page = 0x7f0d00cb;
    public static int bobtail_splash_screen = 0x7f0d00cc;
    public static int bobtail_video_bottom_banner_01 = 0x7f0d00cd;
    public static int bobtail_video_bottom_banner_02 = 0x7f0d00ce;
    public static int bobtail_video_bottom_banner_03 = 0x7f0d00cf;
    public static int bobtail_video_bottom_banner_default = 0x7f0d00d0;
    public static int bobtail_widget_splash_ad = 0x7f0d00d1;
    /**
     * After 0x00d1 the next index is 0x00d6, leaving 0x00d2 to 0x00d5 unnamed; custom_dialog then
     * follows at 0x00d7.
     */
    public static int csj_layout_unified_view = 0x7f0d00d6;
    public static int custom_dialog = 0x7f0d00d7;
    /**
     * A large jump from 0x00d7 to 0x0179 and then on to 0x023a, so only isolated IDs in this
     * stretch are named here.
     */
    public static int download_confirm_dialog = 0x7f0d0179;
    /**
     * The gdt_ pair is consecutive, 0x023a and 0x023b, and the index then jumps to 0x0332.
     */
    public static int gdt_layout_unified_view = 0x7f0d023a;
    public static int gdt_native_interstitial_custom_view = 0x7f0d023b;
    /**
     * From ks_layout_unified_view at 0x0332 to ksad_web_exit_intercept_content_layout at 0x03c8
     * the indices are unbroken: 151 consecutive IDs, since 0x03c8 minus 0x0332 is 0x96, or 150,
     * plus one. Within this run each index equals 0x0332 plus the field's offset from this one.
     * That relation holds only inside this run, not across the whole class.
     */
    public static int ks_layout_unified_view = 0x7f0d0332;
    public static int ks_native_interstitial_custom_view = 0x7f0d0333;
    public static int ksad_activity_ad_land_page = 0x7f0d0334;
    public static int ksad_activity_ad_video_webview = 0x7f0d0335;
    public static int ksad_activity_ad_webview = 0x7f0d0336;
    public static int ksad_activity_apk_info_landscape = 0x7f0d0337;
    public static int ksad_activity_feed_download = 0x7f0d0338;
    public static int ksad_activity_fullscreen_native = 0x7f0d0339;
    public static int ksad_activity_fullscreen_tk = 0x7f0d033a;
    public static int ksad_activity_fullscreen_video_legacy = 0x7f0d033b;
    public static int ksad_activity_land_page_horizontal = 0x7f0d033c;
    public static int ksad_activity_landpage = 0x7f0d033d;
    public static int ksad_activity_playable = 0x7f0d033e;
    public static int ksad_activity_preview_topbar = 0x7f0d033f;
    public static int ksad_activity_reward_neo = 0x7f0d0340;
    public static int ksad_activity_reward_neo_native = 0x7f0d0341;
    public static int ksad_activity_reward_preview = 0x7f0d0342;
    public static int ksad_activity_reward_video_legacy = 0x7f0d0343;
    public static int ksad_activity_simple_ad_webview = 0x7f0d0344;
    public static int ksad_activity_title_bar = 0x7f0d0345;
    public static int ksad_ad_land_page_native = 0x7f0d0346;
    public static int ksad_ad_landingpage_layout = 0x7f0d0347;
    public static int ksad_ad_web_card_layout = 0x7f0d0348;
    public static int ksad_app_score = 0x7f0d0349;
    public static int ksad_author_icon = 0x7f0d034a;
    public static int ksad_auto_close = 0x7f0d034b;
    public static int ksad_card_tips = 0x7f0d034c;
    public static int ksad_common_app_card = 0x7f0d034d;
    public static int ksad_common_app_card_land = 0x7f0d034e;
    public static int ksad_content_alliance_toast = 0x7f0d034f;
    public static int ksad_content_alliance_toast_2 = 0x7f0d0350;
    public static int ksad_content_alliance_toast_light = 0x7f0d0351;
    public static int ksad_datail_webview_container = 0x7f0d0352;
    public static int ksad_detail_webview = 0x7f0d0353;
    public static int ksad_download_dialog_layout = 0x7f0d0354;
    public static int ksad_download_progress_bar = 0x7f0d0355;
    public static int ksad_download_progress_layout = 0x7f0d0356;
    public static int ksad_draw_card_app = 0x7f0d0357;
    public static int ksad_draw_card_h5 = 0x7f0d0358;
    public static int ksad_draw_download_bar = 0x7f0d0359;
    public static int ksad_draw_layout = 0x7f0d035a;
    public static int ksad_draw_video_tailframe = 0x7f0d035b;
    public static int ksad_endcard_close_view = 0x7f0d035c;
    public static int ksad_feed_app_download = 0x7f0d035d;
    public static int ksad_feed_label_dislike = 0x7f0d035e;
    public static int ksad_feed_open_h5 = 0x7f0d035f;
    public static int ksad_feed_shake = 0x7f0d0360;
    public static int ksad_feed_text_above_group_image = 0x7f0d0361;
    public static int ksad_feed_text_above_image = 0x7f0d0362;
    public static int ksad_feed_text_above_video = 0x7f0d0363;
    public static int ksad_feed_text_below_image = 0x7f0d0364;
    public static int ksad_feed_text_below_video = 0x7f0d0365;
    public static int ksad_feed_text_immerse_image = 0x7f0d0366;
    public static int ksad_feed_text_left_image = 0x7f0d0367;
    public static int ksad_feed_text_right_image = 0x7f0d0368;
    public static int ksad_feed_tkview = 0x7f0d0369;
    public static int ksad_feed_video = 0x7f0d036a;
    public static int ksad_feed_video_palyer_controller = 0x7f0d036b;
    public static int ksad_feed_webview = 0x7f0d036c;
    public static int ksad_fullscreen_detail_top_toolbar = 0x7f0d036d;
    public static int ksad_fullscreen_end_top_toolbar = 0x7f0d036e;
    public static int ksad_hand_slide = 0x7f0d036f;
    public static int ksad_image_player_sweep = 0x7f0d0370;
    public static int ksad_install_dialog = 0x7f0d0371;
    public static int ksad_install_tips = 0x7f0d0372;
    public static int ksad_install_tips_bottom = 0x7f0d0373;
    public static int ksad_interstitial = 0x7f0d0374;
    public static int ksad_interstitial_aggregate_manual_tips = 0x7f0d0375;
    public static int ksad_interstitial_download = 0x7f0d0376;
    public static int ksad_interstitial_exit_intercept_dialog = 0x7f0d0377;
    public static int ksad_interstitial_left_slide_to_next = 0x7f0d0378;
    public static int ksad_interstitial_multi_ad = 0x7f0d0379;
    public static int ksad_interstitial_native = 0x7f0d037a;
    public static int ksad_interstitial_native_above = 0x7f0d037b;
    public static int ksad_interstitial_native_element = 0x7f0d037c;
    public static int ksad_interstitial_right_slide_to_return = 0x7f0d037d;
    public static int ksad_interstitial_toast_layout = 0x7f0d037e;
    public static int ksad_layout_splash_slideview = 0x7f0d037f;
    public static int ksad_live_origin_dialog = 0x7f0d0380;
    public static int ksad_live_subscribe_card = 0x7f0d0381;
    public static int ksad_live_subscribe_dialog = 0x7f0d0382;
    public static int ksad_live_subscribe_end_dialog = 0x7f0d0383;
    public static int ksad_logo_layout = 0x7f0d0384;
    public static int ksad_native_live_layout = 0x7f0d0385;
    public static int ksad_native_video_layout = 0x7f0d0386;
    public static int ksad_no_title_common_dialog_content_layout = 0x7f0d0387;
    public static int ksad_notification_download_completed = 0x7f0d0388;
    public static int ksad_notification_download_progress_with_control = 0x7f0d0389;
    public static int ksad_notification_download_progress_without_control = 0x7f0d038a;
    public static int ksad_playable_end_info = 0x7f0d038b;
    public static int ksad_playable_pre_tips = 0x7f0d038c;
    public static int ksad_promote_ad_click = 0x7f0d038d;
    public static int ksad_push_ad_container = 0x7f0d038e;
    public static int ksad_reward_actionbar_live_shop = 0x7f0d038f;
    public static int ksad_reward_actionbar_origin_live_base = 0x7f0d0390;
    public static int ksad_reward_apk_info_card = 0x7f0d0391;
    public static int ksad_reward_apk_info_card_native = 0x7f0d0392;
    public static int ksad_reward_apk_info_card_tag_item = 0x7f0d0393;
    public static int ksad_reward_apk_info_card_tag_white_item = 0x7f0d0394;
    public static int ksad_reward_coupon_dialog = 0x7f0d0395;
    public static int ksad_reward_detail_top_toolbar = 0x7f0d0396;
    public static int ksad_reward_end_top_toolbar = 0x7f0d0397;
    public static int ksad_reward_jinniu_dialog = 0x7f0d0398;
    public static int ksad_reward_jinniu_end = 0x7f0d0399;
    public static int ksad_reward_live_end_page = 0x7f0d039a;
    public static int ksad_reward_order_card = 0x7f0d039b;
    public static int ksad_reward_order_card_coupon = 0x7f0d039c;
    public static int ksad_reward_order_dialog = 0x7f0d039d;
    public static int ksad_reward_order_end_dialog = 0x7f0d039e;
    public static int ksad_reward_order_jinniu = 0x7f0d039f;
    public static int ksad_reward_playend_native = 0x7f0d03a0;
    public static int ksad_reward_task_dialog_dash = 0x7f0d03a1;
    public static int ksad_reward_task_launch_app_dialog = 0x7f0d03a2;
    public static int ksad_reward_task_step_item_checked = 0x7f0d03a3;
    public static int ksad_reward_task_step_item_unchecked = 0x7f0d03a4;
    public static int ksad_reward_time_close_dialog = 0x7f0d03a5;
    public static int ksad_reward_video_area = 0x7f0d03a6;
    public static int ksad_shake_center = 0x7f0d03a7;
    public static int ksad_shake_tips_title = 0x7f0d03a8;
    public static int ksad_skip_view = 0x7f0d03a9;
    public static int ksad_splash_action_native = 0x7f0d03aa;
    public static int ksad_splash_bottom_view = 0x7f0d03ab;
    public static int ksad_splash_end_card_native = 0x7f0d03ac;
    public static int ksad_splash_rotate_layout = 0x7f0d03ad;
    public static int ksad_splash_screen_layout = 0x7f0d03ae;
    public static int ksad_splash_shake_layout = 0x7f0d03af;
    public static int ksad_splash_slidelayout = 0x7f0d03b0;
    public static int ksad_split_land_page = 0x7f0d03b1;
    public static int ksad_split_mini_video = 0x7f0d03b2;
    public static int ksad_tk_page = 0x7f0d03b3;
    public static int ksad_toast_corner = 0x7f0d03b4;
    public static int ksad_video_action_bar_landscape_layout = 0x7f0d03b5;
    public static int ksad_video_action_bar_portrait_layout = 0x7f0d03b6;
    public static int ksad_video_actionbar_app_landscape = 0x7f0d03b7;
    public static int ksad_video_actionbar_app_portrait = 0x7f0d03b8;
    public static int ksad_video_actionbar_h5 = 0x7f0d03b9;
    public static int ksad_video_close_dialog = 0x7f0d03ba;
    public static int ksad_video_close_extend_dialog = 0x7f0d03bb;
    public static int ksad_video_play_bar_app_portrait_for_live = 0x7f0d03bc;
    public static int ksad_video_tf_bar_app_landscape = 0x7f0d03bd;
    public static int ksad_video_tf_bar_app_portrait_horizontal = 0x7f0d03be;
    public static int ksad_video_tf_bar_app_portrait_vertical = 0x7f0d03bf;
    public static int ksad_video_tf_bar_h5_landscape = 0x7f0d03c0;
    public static int ksad_video_tf_bar_h5_portrait_horizontal = 0x7f0d03c1;
    public static int ksad_video_tf_bar_h5_portrait_vertical = 0x7f0d03c2;
    public static int ksad_video_tf_view_landscape_horizontal = 0x7f0d03c3;
    public static int ksad_video_tf_view_landscape_vertical = 0x7f0d03c4;
    public static int ksad_video_tf_view_portrait_horizontal = 0x7f0d03c5;
    public static int ksad_video_tf_view_portrait_vertical = 0x7f0d03c6;
    public static int ksad_video_tk_dialog_layout = 0x7f0d03c7;
    public static int ksad_web_exit_intercept_content_layout = 0x7f0d03c8;
    /**
     * The index jumps from 0x03c8 to 0x0402. The four layout_scrollview_ IDs are consecutive,
     * 0x0402 to 0x0405, and layout_splash_native then skips 0x0406 to sit at 0x0407.
     */
    public static int layout_scrollview_down = 0x7f0d0402;
    public static int layout_scrollview_left = 0x7f0d0403;
    public static int layout_scrollview_right = 0x7f0d0404;
    public static int layout_scrollview_up = 0x7f0d0405;
    public static int layout_splash_native = 0x7f0d0407;
    /**
     * meta_ad_gm_infeed_native at 0x042d is the only meta_ad_ layout in this class, and the next
     * field jumps to 0x043c.
     */
    public static int meta_ad_gm_infeed_native = 0x7f0d042d;
    public static int mobads_cutom_notification_layout = 0x7f0d043c;
    /**
     * The notification_ entries run from 0x045c to 0x046c with one break.
     * notification_action_tombstone at 0x045d is followed by notification_media_action at 0x0460,
     * so 0x045e and 0x045f are unnamed here. The thirteen IDs from 0x0460 to 0x046c are
     * consecutive.
     */
    public static int notification_action = 0x7f0d045c;
    public static int notification_action_tombstone = 0x7f0d045d;
    public static int notification_media_action = 0x7f0d0460;
    public static int notification_media_cancel_action = 0x7f0d0461;
    public static int notification_template_big_media = 0x7f0d0462;
    public static int notification_template_big_media_custom = 0x7f0d0463;
    public static int notification_template_big_media_narrow = 0x7f0d0464;
    public static int notification_template_big_media_narrow_custom = 0x7f0d0465;
    public static int notification_template_custom_big = 0x7f0d0466;
    public static int notification_template_icon_group = 0x7f0d0467;
    public static int notification_template_lines_media = 0x7f0d0468;
    public static int notification_template_media = 0x7f0d0469;
    public static int notification_template_media_custom = 0x7f0d046a;
    public static int notification_template_part_chronometer = 0x7f0d046b;
    public static int notification_template_part_time = 0x7f0d046c;
    /**
     * pandora_event_preview at 0x046e follows the notification run after one unnamed index,
     * 0x046d.
     */
    public static int pandora_event_preview = 0x7f0d046e;
    /**
     * The three select_dialog_ IDs are consecutive, 0x0497 to 0x0499, and
     * support_simple_spinner_dropdown_item skips ahead to 0x049d.
     */
    public static int select_dialog_item_material = 0x7f0d0497;
    public static int select_dialog_multichoice_material = 0x7f0d0498;
    public static int select_dialog_singlechoice_material = 0x7f0d0499;
    public static int support_simple_spinner_dropdown_item = 0x7f0d049d;
    /**
     * tt_appdownloader_notification_layout at 0x04b0 and the five ttdownloader_ IDs after it form
     * six consecutive indices, 0x04b0 through 0x04b5.
     */
    public static int tt_appdownloader_notification_layout = 0x7f0d04b0;
    public static int ttdownloader_activity_app_detail_info = 0x7f0d04b1;
    public static int ttdownloader_activity_app_privacy_policy = 0x7f0d04b2;
    public static int ttdownloader_dialog_appinfo = 0x7f0d04b3;
    public static int ttdownloader_dialog_select_operation = 0x7f0d04b4;
    public static int ttdownloader_item_permission = 0x7f0d04b5;
    public static int view_fs_video_top_layout = 0x7f0d04cc;
    /**
     * This is the last and largest value in the class, entry 0x050d, or 1293. Every layout ID here
     * lies between 0x7f0d0000 and this value.
     */
    public static int view_reward_video_top_layout = 0x7f0d050d;

    /**
     * Keeps the class from being instantiated; an instance would carry no state, since every field
     * is static.
     */
    private R$layout() {}
}
