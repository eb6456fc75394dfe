/*
 * Maps each string resource name to an int identifier. The field holds the identifier, not the
 * text, which has to be resolved from resources at run time. Values are public static int literals
 * starting 0x7f13 that rise strictly down the listing, so none repeat. Being non-final, they are
 * read at run time rather than inlined. The private constructor prevents instances.
 */
package com.meta.ad.adapter.bobtail;

public final class R$string {
    /**
     * The 27 abc-prefixed names occupy the unbroken range 0x7f130002 to 0x7f13001c. The first
     * value is not 0x7f130000, so no name here maps to 0x7f130000 or 0x7f130001.
     */
    public static int abc_action_bar_home_description = 0x7f130002;
    public static int abc_action_bar_up_description = 0x7f130003;
    public static int abc_action_menu_overflow_description = 0x7f130004;
    public static int abc_action_mode_done = 0x7f130005;
    public static int abc_activity_chooser_view_see_all = 0x7f130006;
    public static int abc_activitychooserview_choose_application = 0x7f130007;
    public static int abc_capital_off = 0x7f130008;
    public static int abc_capital_on = 0x7f130009;
    public static int abc_menu_alt_shortcut_label = 0x7f13000a;
    public static int abc_menu_ctrl_shortcut_label = 0x7f13000b;
    public static int abc_menu_delete_shortcut_label = 0x7f13000c;
    public static int abc_menu_enter_shortcut_label = 0x7f13000d;
    public static int abc_menu_function_shortcut_label = 0x7f13000e;
    public static int abc_menu_meta_shortcut_label = 0x7f13000f;
    public static int abc_menu_shift_shortcut_label = 0x7f130010;
    public static int abc_menu_space_shortcut_label = 0x7f130011;
    public static int abc_menu_sym_shortcut_label = 0x7f130012;
    public static int abc_prepend_shortcut_label = 0x7f130013;
    public static int abc_search_hint = 0x7f130014;
    public static int abc_searchview_description_clear = 0x7f130015;
    public static int abc_searchview_description_query = 0x7f130016;
    public static int abc_searchview_description_search = 0x7f130017;
    public static int abc_searchview_description_submit = 0x7f130018;
    public static int abc_searchview_description_voice = 0x7f130019;
    public static int abc_shareactionprovider_share_with = 0x7f13001a;
    public static int abc_shareactionprovider_share_with_application = 0x7f13001b;
    public static int abc_toolbar_collapse_description = 0x7f13001c;
    /**
     * app_name holds 0x7f13007c, well above the abc block. The gap from 0x7f13001c means the names
     * are spread out, not packed.
     */
    public static int app_name = 0x7f13007c;
    /**
     * The 62 bobtail-prefixed names hold consecutive values 0x7f1300dc to 0x7f130119. A name added
     * or removed inside this range would shift later values at the next rebuild of this class, so
     * stored copies of these numbers can go stale.
     */
    public static int bobtail_app_privacy_dialog_title = 0x7f1300dc;
    public static int bobtail_back = 0x7f1300dd;
    public static int bobtail_cancel_button = 0x7f1300de;
    public static int bobtail_click_wrong = 0x7f1300df;
    public static int bobtail_comment_count = 0x7f1300e0;
    public static int bobtail_comment_score_count = 0x7f1300e1;
    public static int bobtail_common_download_app_detail = 0x7f1300e2;
    public static int bobtail_common_download_app_privacy = 0x7f1300e3;
    public static int bobtail_common_download_cancel = 0x7f1300e4;
    public static int bobtail_common_download_confirm = 0x7f1300e5;
    public static int bobtail_confirm = 0x7f1300e6;
    public static int bobtail_confirm_immediately = 0x7f1300e7;
    public static int bobtail_confirm_later = 0x7f1300e8;
    public static int bobtail_detail = 0x7f1300e9;
    /**
     * Like every field here, this holds only an identifier. Whatever formatting the resolved text
     * needs, such as a count placeholder, cannot be seen from this int.
     */
    public static int bobtail_down_load_num = 0x7f1300ea;
    public static int bobtail_download = 0x7f1300eb;
    public static int bobtail_download_fail = 0x7f1300ec;
    public static int bobtail_download_fail_notice = 0x7f1300ed;
    public static int bobtail_download_quick = 0x7f1300ee;
    public static int bobtail_download_start = 0x7f1300ef;
    public static int bobtail_download_start_notice = 0x7f1300f0;
    public static int bobtail_download_success = 0x7f1300f1;
    public static int bobtail_download_success_whether_install = 0x7f1300f2;
    public static int bobtail_downloading_notice = 0x7f1300f3;
    public static int bobtail_feedback_close_error = 0x7f1300f4;
    public static int bobtail_feedback_copy = 0x7f1300f5;
    public static int bobtail_feedback_edit = 0x7f1300f6;
    public static int bobtail_feedback_empty = 0x7f1300f7;
    public static int bobtail_feedback_fake = 0x7f1300f8;
    public static int bobtail_feedback_fake_ad = 0x7f1300f9;
    public static int bobtail_feedback_illegal = 0x7f1300fa;
    public static int bobtail_feedback_induce = 0x7f1300fb;
    public static int bobtail_feedback_other_advice = 0x7f1300fc;
    public static int bobtail_feedback_show_error = 0x7f1300fd;
    public static int bobtail_feedback_tip_off_ad = 0x7f1300fe;
    public static int bobtail_feedback_uninterested = 0x7f1300ff;
    public static int bobtail_feedback_vulgar = 0x7f130100;
    public static int bobtail_get_now = 0x7f130101;
    public static int bobtail_in_addition = 0x7f130102;
    public static int bobtail_install = 0x7f130103;
    public static int bobtail_install_button = 0x7f130104;
    public static int bobtail_install_notice = 0x7f130105;
    public static int bobtail_logo = 0x7f130106;
    public static int bobtail_no_content = 0x7f130107;
    public static int bobtail_open_app_detail_developer = 0x7f130108;
    public static int bobtail_open_app_detail_privacy = 0x7f130109;
    public static int bobtail_open_app_detail_privacy_list = 0x7f13010a;
    public static int bobtail_open_app_name = 0x7f13010b;
    public static int bobtail_open_app_version = 0x7f13010c;
    public static int bobtail_reward_confirm_download = 0x7f13010d;
    public static int bobtail_reward_feedback_submitted = 0x7f13010e;
    public static int bobtail_reward_thank_you_feedback = 0x7f13010f;
    public static int bobtail_select = 0x7f130110;
    public static int bobtail_submit = 0x7f130111;
    public static int bobtail_txt_click_tip = 0x7f130112;
    public static int bobtail_txt_confirm = 0x7f130113;
    public static int bobtail_txt_feed_back = 0x7f130114;
    public static int bobtail_txt_jump_tip = 0x7f130115;
    public static int bobtail_txt_note = 0x7f130116;
    public static int bobtail_txt_note_msg = 0x7f130117;
    public static int bobtail_txt_pre_load = 0x7f130118;
    public static int bobtail_txt_skip = 0x7f130119;
    /**
     * The two lbl names hold 0x7f13040e and 0x7f13041b. They are not adjacent, so the gap between
     * them belongs to no field in this class.
     */
    public static int lbl_count_down_text = 0x7f13040e;
    public static int lbl_skip_count_down_text = 0x7f13041b;
    public static int search_menu_title = 0x7f1307a0;
    /**
     * status_bar_notification_info_overflow holds 0x7f1307ec, the largest string value here.
     */
    public static int status_bar_notification_info_overflow = 0x7f1307ec;

    /**
     * The private constructor, with the final modifier, leaves the static fields as the only way
     * to use this class.
     */
    private R$string() {
    }
}
