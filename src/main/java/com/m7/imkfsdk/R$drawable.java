/*
 * Holds one public static int per named drawable, so code can pass an identifier by field name
 * instead of a bare number. The class has no logic and no instances: callers only read fields.
 * Down the list the values strictly ascend, in the same order as the field names sort as strings.
 * Because no field is final, each read fetches the value at run time instead of having it folded
 * into the caller.
 */
package com.m7.imkfsdk;

/**
 * Declared final with only a private constructor, so the type can be neither extended nor
 * instantiated and serves only as a namespace for static reads such as R$drawable.kf_icon_send.
 * Each field is an independent int: nothing here links one field to another or checks any value.
 */
public final class R$drawable {
    /**
     * The fields are static but not final, so Java does not treat them as compile-time constants.
     * A reader gets the current value at run time, and any code with access can reassign it. A
     * field also cannot be a case label in a switch, so branching on these values needs if/else
     * comparisons.
     */
    public static  int abc_ab_share_pack_mtrl_alpha = 2131230749;
    public static  int abc_action_bar_item_background_material = 2131230750;
    public static  int abc_btn_borderless_material = 2131230751;
    public static  int abc_btn_check_material = 2131230752;
    public static  int abc_btn_check_material_anim = 2131230753;
    public static  int abc_btn_check_to_on_mtrl_000 = 2131230754;
    public static  int abc_btn_check_to_on_mtrl_015 = 2131230755;
    public static  int abc_btn_colored_material = 2131230756;
    public static  int abc_btn_default_mtrl_shape = 2131230757;
    public static  int abc_btn_radio_material = 2131230758;
    public static  int abc_btn_radio_material_anim = 2131230759;
    public static  int abc_btn_radio_to_on_mtrl_000 = 2131230760;
    public static  int abc_btn_radio_to_on_mtrl_015 = 2131230761;
    /**
     * Suffixes sort as text, character by character, so _00001 (2131230762) comes before _00012
     * (2131230763). That matches numeric order here only because both suffixes are zero-padded to
     * the same width.
     */
    public static  int abc_btn_switch_to_on_mtrl_00001 = 2131230762;
    public static  int abc_btn_switch_to_on_mtrl_00012 = 2131230763;
    public static  int abc_cab_background_internal_bg = 2131230764;
    public static  int abc_cab_background_top_material = 2131230765;
    public static  int abc_cab_background_top_mtrl_alpha = 2131230766;
    public static  int abc_control_background_material = 2131230767;
    public static  int abc_dialog_material_background = 2131230768;
    public static  int abc_edit_text_material = 2131230769;
    public static  int abc_ic_ab_back_material = 2131230770;
    public static  int abc_ic_arrow_drop_right_black_24dp = 2131230771;
    public static  int abc_ic_clear_material = 2131230772;
    public static  int abc_ic_commit_search_api_mtrl_alpha = 2131230773;
    public static  int abc_ic_go_search_api_material = 2131230774;
    public static  int abc_ic_menu_copy_mtrl_am_alpha = 2131230775;
    public static  int abc_ic_menu_cut_mtrl_alpha = 2131230776;
    public static  int abc_ic_menu_overflow_material = 2131230777;
    public static  int abc_ic_menu_paste_mtrl_am_alpha = 2131230778;
    public static  int abc_ic_menu_selectall_mtrl_alpha = 2131230779;
    public static  int abc_ic_menu_share_mtrl_alpha = 2131230780;
    public static  int abc_ic_search_api_material = 2131230781;
    public static  int abc_ic_voice_search_api_material = 2131230782;
    public static  int abc_item_background_holo_dark = 2131230783;
    public static  int abc_item_background_holo_light = 2131230784;
    public static  int abc_list_divider_material = 2131230785;
    public static  int abc_list_divider_mtrl_alpha = 2131230786;
    public static  int abc_list_focused_holo = 2131230787;
    public static  int abc_list_longpressed_holo = 2131230788;
    public static  int abc_list_pressed_holo_dark = 2131230789;
    public static  int abc_list_pressed_holo_light = 2131230790;
    public static  int abc_list_selector_background_transition_holo_dark = 2131230791;
    public static  int abc_list_selector_background_transition_holo_light = 2131230792;
    public static  int abc_list_selector_disabled_holo_dark = 2131230793;
    public static  int abc_list_selector_disabled_holo_light = 2131230794;
    public static  int abc_list_selector_holo_dark = 2131230795;
    public static  int abc_list_selector_holo_light = 2131230796;
    public static  int abc_menu_hardkey_panel_mtrl_mult = 2131230797;
    public static  int abc_popup_background_mtrl_mult = 2131230798;
    public static  int abc_ratingbar_indicator_material = 2131230799;
    public static  int abc_ratingbar_material = 2131230800;
    public static  int abc_ratingbar_small_material = 2131230801;
    public static  int abc_scrubber_control_off_mtrl_alpha = 2131230802;
    public static  int abc_scrubber_control_to_pressed_mtrl_000 = 2131230803;
    public static  int abc_scrubber_control_to_pressed_mtrl_005 = 2131230804;
    public static  int abc_scrubber_primary_mtrl_alpha = 2131230805;
    public static  int abc_scrubber_track_mtrl_alpha = 2131230806;
    public static  int abc_seekbar_thumb_material = 2131230807;
    public static  int abc_seekbar_tick_mark_material = 2131230808;
    public static  int abc_seekbar_track_material = 2131230809;
    public static  int abc_spinner_mtrl_am_alpha = 2131230810;
    public static  int abc_spinner_textfield_background_material = 2131230811;

    /**
     * The value rises from 2131230811 on the line above to 2131230814 here. Order is kept, but
     * neighbouring fields do not always differ by one, so one identifier cannot be derived from
     * another by adding to it.
     */
    public static  int abc_switch_thumb_material = 2131230814;
    public static  int abc_switch_track_mtrl_alpha = 2131230815;
    public static  int abc_tab_indicator_material = 2131230816;
    public static  int abc_tab_indicator_mtrl_alpha = 2131230817;
    public static  int abc_text_cursor_material = 2131230818;

    public static  int abc_textfield_activated_mtrl_alpha = 2131230822;
    public static  int abc_textfield_default_mtrl_alpha = 2131230823;
    public static  int abc_textfield_search_activated_mtrl_alpha = 2131230824;
    public static  int abc_textfield_search_default_mtrl_alpha = 2131230825;
    public static  int abc_textfield_search_material = 2131230826;
    public static  int abc_vector_test = 2131230827;

    /**
     * Every value is larger than the one above it, so no two fields share an int. Comparing a
     * received int against the fields therefore matches at most one name.
     */
    public static  int arrow_down = 2131230852;
    public static  int arrow_up = 2131230853;

    public static  int avd_hide_password = 2131230855;
    public static  int avd_show_password = 2131230856;
    /**
     * The bg_ fields keep the ascending rule even where names share a long prefix. For example,
     * bg_common_bottom_sheet (2131230937) follows bg_circle_fe6b6b (2131230929) because at the
     * fifth character 'i' sorts before 'o'.
     */
    public static  int bg_bottom_sheet = 2131230914;

    public static  int bg_chat_tag_label = 2131230928;
    public static  int bg_circle_fe6b6b = 2131230929;
    public static  int bg_common_bottom_sheet = 2131230937;
    public static  int bg_common_button = 2131230938;
    public static  int bg_dialog_question_type_choose = 2131231061;
    public static  int bg_edittext = 2131231067;
    public static  int bg_flow_item = 2131231103;
    public static  int bg_item_click = 2131231157;

    public static  int bg_order_bg_radis = 2131231193;
    public static  int bg_order_button = 2131231194;
    public static  int bg_order_button_fill = 2131231195;

    public static  int bg_question_type_indicator = 2131231230;

    public static  int bg_search = 2131231247;

    public static  int bg_voice_to_text = 2131231287;
    public static  int bg_white_coner = 2131231299;
    /**
     * bt_scale (2131231388) comes before btn_checkbox_checked_mtrl (2131231390) because the
     * underscore character sorts before the letter n.
     */
    public static  int bt_scale = 2131231388;

    /**
     * The four btn_checkbox fields hold the adjacent ints 2131231390 through 2131231393. Each
     * value is written out explicitly, so moving a line changes only how the list reads, not any
     * field's value.
     */
    public static  int btn_checkbox_checked_mtrl = 2131231390;
    public static  int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231391;
    public static  int btn_checkbox_unchecked_mtrl = 2131231392;
    public static  int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231393;

    public static  int btn_radio_off_mtrl = 2131231397;
    public static  int btn_radio_off_to_on_mtrl_animation = 2131231398;
    public static  int btn_radio_on_mtrl = 2131231399;
    public static  int btn_radio_on_to_off_mtrl_animation = 2131231400;

    /**
     * chat_unreadcount (2131231411) and kf_chat_unreadcount (2131232341) are distinct fields with
     * distinct values; the similar names do not make them interchangeable.
     */
    public static  int chat_unreadcount = 2131231411;
    public static  int common_line_draw_dash = 2131231420;
    public static  int design_fab_background = 2131231431;
    public static  int design_ic_visibility = 2131231432;
    public static  int design_ic_visibility_off = 2131231433;
    public static  int design_password_eye = 2131231434;
    public static  int design_snackbar_background = 2131231435;

    public static  int dialog_background = 2131231439;
    /**
     * The emoji_kf_ suffixes sort as strings, not numbers: emoji_kf_1 is 2131231461 and
     * emoji_kf_10 is 2131231462, while emoji_kf_2 arrives only at 2131231472. Code that turns a
     * number n into a field cannot use 2131231460 + n, since for n = 2 that gives emoji_kf_10's
     * value. It has to pick the field by name.
     */
    public static  int emoji_kf_1 = 2131231461;
    public static  int emoji_kf_10 = 2131231462;
    public static  int emoji_kf_11 = 2131231463;
    public static  int emoji_kf_12 = 2131231464;
    public static  int emoji_kf_13 = 2131231465;
    public static  int emoji_kf_14 = 2131231466;
    public static  int emoji_kf_15 = 2131231467;
    public static  int emoji_kf_16 = 2131231468;
    public static  int emoji_kf_17 = 2131231469;
    public static  int emoji_kf_18 = 2131231470;
    public static  int emoji_kf_19 = 2131231471;
    /**
     * emoji_kf_2 lands eleven values after emoji_kf_1 (2131231472 - 2131231461) because
     * emoji_kf_10 through emoji_kf_19 all sort between them.
     */
    public static  int emoji_kf_2 = 2131231472;
    public static  int emoji_kf_20 = 2131231473;
    public static  int emoji_kf_21 = 2131231474;
    public static  int emoji_kf_22 = 2131231475;
    public static  int emoji_kf_23 = 2131231476;
    public static  int emoji_kf_24 = 2131231477;
    public static  int emoji_kf_25 = 2131231478;
    public static  int emoji_kf_26 = 2131231479;
    public static  int emoji_kf_27 = 2131231480;
    public static  int emoji_kf_28 = 2131231481;
    public static  int emoji_kf_29 = 2131231482;
    public static  int emoji_kf_3 = 2131231483;
    public static  int emoji_kf_30 = 2131231484;
    public static  int emoji_kf_31 = 2131231485;
    public static  int emoji_kf_32 = 2131231486;
    public static  int emoji_kf_33 = 2131231487;
    public static  int emoji_kf_34 = 2131231488;
    public static  int emoji_kf_35 = 2131231489;
    public static  int emoji_kf_36 = 2131231490;
    public static  int emoji_kf_37 = 2131231491;
    public static  int emoji_kf_38 = 2131231492;
    public static  int emoji_kf_39 = 2131231493;
    /**
     * emoji_kf_4 sits directly before emoji_kf_40 because a name that is a prefix of another sorts
     * first. The series ends at emoji_kf_9 (2131231500), so its 40 fields hold 40 consecutive
     * values starting at 2131231461.
     */
    public static  int emoji_kf_4 = 2131231494;
    public static  int emoji_kf_40 = 2131231495;
    public static  int emoji_kf_5 = 2131231496;
    public static  int emoji_kf_6 = 2131231497;
    public static  int emoji_kf_7 = 2131231498;
    public static  int emoji_kf_8 = 2131231499;
    public static  int emoji_kf_9 = 2131231500;
    public static  int flex_divider = 2131231586;
    public static  int ic_clock_black_24dp = 2131231672;
    public static  int ic_icon_hide = 2131231698;
    public static  int ic_keyboard_black_24dp = 2131231699;
    public static  int ic_kf_tabquestion = 2131231700;
    public static  int ic_mtrl_checked_circle = 2131231742;
    public static  int ic_mtrl_chip_checked_black = 2131231743;
    public static  int ic_mtrl_chip_checked_circle = 2131231744;
    public static  int ic_mtrl_chip_close_circle = 2131231745;
    /**
     * ico_make (2131231799) lies between the ic_ and icon_ fields. At the third character '_'
     * sorts before 'o', and at the fourth '_' sorts before 'n'.
     */
    public static  int ico_make = 2131231799;
    public static  int icon_address_arrow_selected = 2131231806;
    public static  int icon_back = 2131231821;
    public static  int icon_checkmore = 2131231869;
    public static  int icon_common_problem_group_close = 2131231883;
    public static  int icon_common_problem_group_open = 2131231884;
    public static  int icon_common_problem_search_close = 2131231885;
    /**
     * icon_cpmmon_problem_child follows the icon_common_problem_ fields because at the seventh
     * character 'p' sorts after 'o'.
     */
    public static  int icon_cpmmon_problem_child = 2131231901;
    public static  int icon_delete_emoji = 2131231908;
    public static  int icon_question_type_choose_right = 2131232164;
    public static  int icon_shop_close = 2131232213;
    public static  int icon_video_big = 2131232260;
    public static  int icon_video_small = 2131232265;
    public static  int image_download_fail_icon = 2131232277;
    /**
     * The kf_ fields run from 2131232319 to 2131232424 without a skipped value: 106 fields in the
     * order their names sort, each one greater by exactly one than the kf_ field above it.
     */
    public static  int kf_accept_call = 2131232319;
    public static  int kf_ask_like_icon_liked = 2131232320;
    public static  int kf_bg_my_label_selected = 2131232321;
    public static  int kf_bg_my_label_unselected = 2131232322;
    public static  int kf_bg_xbot_tiem = 2131232323;
    public static  int kf_bg_xbot_tiempress = 2131232324;
    public static  int kf_btn_recorder_normal = 2131232325;
    public static  int kf_btn_recorder_press = 2131232326;
    public static  int kf_calling_linear = 2131232327;
    public static  int kf_camera_switch = 2131232328;

    public static  int kf_cancel = 2131232329;
    public static  int kf_chat_camera = 2131232330;
    public static  int kf_chat_camera_f = 2131232331;
    public static  int kf_chat_camera_t = 2131232332;
    public static  int kf_chat_failure_msgs = 2131232333;
    public static  int kf_chat_file_download = 2131232334;
    public static  int kf_chat_file_icon = 2131232335;
    public static  int kf_chat_file_icon_from = 2131232336;
    public static  int kf_chat_input_bg = 2131232337;
    public static  int kf_chat_press_speak_btn = 2131232338;
    public static  int kf_chat_send_btn_selector = 2131232339;
    public static  int kf_chat_tips_bg = 2131232340;
    public static  int kf_chat_unreadcount = 2131232341;
    /**
     * The _f1, _f2 and _f3 fields come directly after their unsuffixed base name (2131232342 to
     * 2131232345), since the base name is a prefix of each. kf_chatto_voice_playing repeats this
     * pattern from 2131232349.
     */
    public static  int kf_chatfrom_voice_playing = 2131232342;
    public static  int kf_chatfrom_voice_playing_f1 = 2131232343;
    public static  int kf_chatfrom_voice_playing_f2 = 2131232344;
    public static  int kf_chatfrom_voice_playing_f3 = 2131232345;
    public static  int kf_chatrow_video = 2131232346;
    public static  int kf_chatrow_video_red = 2131232347;
    public static  int kf_chatting_setmode_keyboard_btn_normal = 2131232348;
    public static  int kf_chatto_voice_playing = 2131232349;
    public static  int kf_chatto_voice_playing_f1 = 2131232350;
    public static  int kf_chatto_voice_playing_f2 = 2131232351;
    public static  int kf_chatto_voice_playing_f3 = 2131232352;
    public static  int kf_checkbox_bg = 2131232353;
    public static  int kf_coner_bg = 2131232354;
    public static  int kf_d1 = 2131232355;
    public static  int kf_d2 = 2131232356;
    public static  int kf_dialog_loading_bg = 2131232357;

    public static  int kf_end_call = 2131232358;
    public static  int kf_face_del_ico_dafeult = 2131232359;
    public static  int kf_face_del_ico_pressed = 2131232360;
    public static  int kf_face_del_icon = 2131232361;
    public static  int kf_head_default_local = 2131232362;
    public static  int kf_head_default_right = 2131232363;
    public static  int kf_head_default_robot = 2131232364;
    public static  int kf_ic_arrow_left = 2131232365;
    public static  int kf_ic_check_normal = 2131232366;
    public static  int kf_ic_check_pressed = 2131232367;
    public static  int kf_ic_cycle = 2131232368;
    public static  int kf_ic_get_app_grey600_36dp = 2131232369;

    /**
     * kf_ic_launcher and kf_ic_remove follow kf_ic_get_app_grey600_36dp at once because at the
     * seventh character 'g' < 'l' < 'r'.
     */
    public static  int kf_ic_launcher = 2131232370;
    public static  int kf_ic_remove = 2131232371;

    public static  int kf_ic_upfile = 2131232372;
    public static  int kf_ic_voiceok = 2131232373;
    /**
     * kf_icon_autotext (2131232374) comes after every kf_ic_ name because at the sixth character
     * '_' sorts before 'o'.
     */
    public static  int kf_icon_autotext = 2131232374;
    public static  int kf_icon_chat_emoji_checked = 2131232375;
    public static  int kf_icon_chat_emoji_normal = 2131232376;
    public static  int kf_icon_chat_file = 2131232377;
    public static  int kf_icon_chat_investigate = 2131232378;
    public static  int kf_icon_chat_photo = 2131232379;
    public static  int kf_icon_chat_pic = 2131232380;
    public static  int kf_icon_chat_question = 2131232381;
    public static  int kf_icon_chat_vedio = 2131232382;
    public static  int kf_icon_chat_voice = 2131232383;
    public static  int kf_icon_chattype_add = 2131232384;
    public static  int kf_icon_chattype_x = 2131232385;

    public static  int kf_icon_close = 2131232386;
    public static  int kf_icon_closeo = 2131232387;
    public static  int kf_icon_main_button = 2131232388;
    public static  int kf_icon_question_down = 2131232389;
    public static  int kf_icon_question_up = 2131232390;
    public static  int kf_icon_send = 2131232391;
    public static  int kf_image_download_fail_icon = 2131232392;
    public static  int kf_investigate_cancel_btn = 2131232393;
    public static  int kf_investigate_edittext = 2131232394;
    public static  int kf_investigate_ok_btn = 2131232395;
    public static  int kf_investigate_select = 2131232396;
    public static  int kf_investigate_unselect = 2131232397;
    public static  int kf_item_viewpager = 2131232398;
    public static  int kf_main_background = 2131232399;
    public static  int kf_offlinedialog_et_bg = 2131232400;
    public static  int kf_pic_thumb_bg = 2131232401;
    public static  int kf_progress_horizontal = 2131232402;
    public static  int kf_radiobutton_selector = 2131232403;
    public static  int kf_recorder = 2131232404;
    public static  int kf_robot_useful_blue = 2131232405;
    public static  int kf_robot_useful_grey = 2131232406;
    public static  int kf_robot_useless_blue = 2131232407;
    public static  int kf_robot_useless_grey = 2131232408;
    public static  int kf_selector_firstmine_text_color = 2131232409;
    public static  int kf_selector_select_my_labels = 2131232410;
    /**
     * kf_v1 through kf_v7 (2131232411 to 2131232417) come before kf_v_anim1 (2131232418) because
     * digits sort before the underscore. Each kf_v_animN is followed at once by kf_v_animN_left,
     * one value higher.
     */
    public static  int kf_v1 = 2131232411;
    public static  int kf_v2 = 2131232412;
    public static  int kf_v3 = 2131232413;
    public static  int kf_v4 = 2131232414;
    public static  int kf_v5 = 2131232415;
    public static  int kf_v6 = 2131232416;
    public static  int kf_v7 = 2131232417;
    public static  int kf_v_anim1 = 2131232418;
    public static  int kf_v_anim1_left = 2131232419;
    public static  int kf_v_anim2 = 2131232420;
    public static  int kf_v_anim2_left = 2131232421;
    public static  int kf_v_anim3 = 2131232422;
    public static  int kf_v_anim3_left = 2131232423;
    public static  int kf_voice_to_short = 2131232424;
    /**
     * marker jumps from 2131232424 on kf_voice_to_short to 2131232655, a step of 231. This is
     * another place where the distance between neighbours differs while the ascent still holds.
     */
    public static  int marker = 2131232655;
    public static  int material_cursor_drawable = 2131232656;
    public static  int material_ic_calendar_black_24dp = 2131232657;
    public static  int material_ic_clear_black_24dp = 2131232658;
    public static  int material_ic_edit_black_24dp = 2131232659;
    public static  int material_ic_keyboard_arrow_left_black_24dp = 2131232660;
    public static  int material_ic_keyboard_arrow_next_black_24dp = 2131232661;
    public static  int material_ic_keyboard_arrow_previous_black_24dp = 2131232662;
    public static  int material_ic_keyboard_arrow_right_black_24dp = 2131232663;
    public static  int material_ic_menu_arrow_down_black_24dp = 2131232664;
    public static  int material_ic_menu_arrow_up_black_24dp = 2131232665;
    /**
     * The mtrl_ fields come after every material_ name because at the second character 't' sorts
     * after 'a'.
     */
    public static  int mtrl_dialog_background = 2131232706;
    public static  int mtrl_dropdown_arrow = 2131232707;
    public static  int mtrl_ic_arrow_drop_down = 2131232708;
    public static  int mtrl_ic_arrow_drop_up = 2131232709;
    public static  int mtrl_ic_cancel = 2131232710;
    public static  int mtrl_ic_error = 2131232711;

    public static  int mtrl_popupmenu_background = 2131232713;
    public static  int mtrl_popupmenu_background_dark = 2131232714;
    public static  int mtrl_tabs_default_indicator = 2131232715;


    public static  int navigation_empty_icon = 2131232719;
    public static  int notification_action_background = 2131232720;

    /**
     * notification_bg (2131232721) precedes notification_bg_low and the rest because it is their
     * common prefix. The _low forms sort before the _normal forms since 'l' < 'n'.
     */
    public static  int notification_bg = 2131232721;
    public static  int notification_bg_low = 2131232722;
    public static  int notification_bg_low_normal = 2131232723;
    public static  int notification_bg_low_pressed = 2131232724;
    public static  int notification_bg_normal = 2131232725;
    public static  int notification_bg_normal_pressed = 2131232726;
    public static  int notification_icon_background = 2131232727;

    public static  int notification_template_icon_bg = 2131232729;
    public static  int notification_template_icon_low_bg = 2131232730;
    public static  int notification_tile_bg = 2131232731;
    public static  int notify_panel_notification_icon_bg = 2131232732;

    /**
     * pic_thumb_bg (2131232739) and kf_pic_thumb_bg (2131232401) are separate identifiers even
     * though one name ends with the other.
     */
    public static  int pic_thumb_bg = 2131232739;


    public static  int progressbar_back = 2131232765;
    public static  int progressbar_color = 2131232766;
    public static  int progressbar_full = 2131232767;
    public static  int progressbar_refresh = 2131232768;

    public static  int selector_button = 2131232861;
    public static  int selector_emoji_focus = 2131232865;
    public static  int selector_more_focus = 2131232871;
    public static  int setting = 2131232883;
    public static  int target_back_arrow = 2131233025;
    public static  int test_custom_background = 2131233026;

    /**
     * The three timelline_ fields take 2131233031 to 2131233033 in the order bottom, first,
     * normal, which is alphabetical.
     */
    public static  int timelline_dot_bottom = 2131233031;
    public static  int timelline_dot_first = 2131233032;
    public static  int timelline_dot_normal = 2131233033;
    public static  int title_bar_back = 2131233034;


    public static  int tooltip_frame_dark = 2131233035;
    public static  int tooltip_frame_light = 2131233036;


    /**
     * white_shape_radius (2131233087) sits right before white_shape_radius2 (2131233088), since a
     * name sorts ahead of any longer name that begins with it.
     */
    public static  int white_shape_radius = 2131233087;
    public static  int white_shape_radius2 = 2131233088;
    /**
     * The ykf_ fields close the class with the highest values, 2131233089 to 2131233107, because
     * 'y' is the last leading letter in the list.
     */
    public static  int ykf_bg_flow_btn = 2131233089;
    public static  int ykf_bg_flowcount = 2131233090;
    public static  int ykf_bg_offline_tittle = 2131233091;
    public static  int ykf_ic_choose_flow = 2131233092;
    public static  int ykf_ic_hold_speak = 2131233093;
    public static  int ykf_ic_playvideo = 2131233094;
    /**
     * Within the ykf_icon_file_ fields, ykf_icon_file_default sorts first and ykf_icon_file_xls
     * last, each one value above the previous.
     */
    public static  int ykf_icon_file_default = 2131233095;
    public static  int ykf_icon_file_jpg = 2131233096;
    public static  int ykf_icon_file_music = 2131233097;
    public static  int ykf_icon_file_pdf = 2131233098;
    public static  int ykf_icon_file_ppt = 2131233099;
    public static  int ykf_icon_file_video = 2131233100;
    public static  int ykf_icon_file_word = 2131233101;
    public static  int ykf_icon_file_xls = 2131233102;
    public static  int ykf_main_btn_bg = 2131233103;
    public static  int ykf_radio_select_bg = 2131233104;
    public static  int ykf_radio_selected_bg = 2131233105;
    public static  int ykf_receive_msg_bg = 2131233106;
    public static  int ykf_send_msg_bg = 2131233107;

    /**
     * As the only constructor and private, it keeps outside code from creating an instance, so
     * every use goes through the static fields.
     */
    private R$drawable() {}
}
