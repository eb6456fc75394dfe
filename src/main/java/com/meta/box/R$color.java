/*
 * Holds int identifiers for colour resources, one public static field per name, in a class that
 * cannot be instantiated. The fields are not final, so they are not compile-time constants: other
 * code reads the current value at run time, cannot use them as switch case labels or annotation
 * values, and sees any value assigned to them later. Down the list the values rise strictly and no
 * two fields share one, so each name maps to its own identifier. A name that looks like a hex
 * colour is only text; no code here checks it against anything.
 */
package com.meta.box;

public final class R$color {

	/**
	 * The private constructor means no instance can be made outside this class, so every use goes
	 * through the static fields.
	 */
	private R$color() {}

	/**
	 * The black run is ordered by the text of its suffix, not by its numeric size, and the
	 * identifiers rise in that text order. For example, black_26 is 0x7f060034, black_3 is
	 * 0x7f060035 and black_30 is 0x7f060036. A loop that walks the suffixes 3, 4, 5 in number
	 * order will not meet rising identifiers.
	 */
	public static int black = 0x7f06002d;

	public static int black_10 = 0x7f06002e;

	public static int black_15 = 0x7f06002f;

	public static int black_20 = 0x7f060030;

	public static int black_22 = 0x7f060031;

	public static int black_24 = 0x7f060032;

	public static int black_25 = 0x7f060033;

	public static int black_26 = 0x7f060034;

	public static int black_3 = 0x7f060035;

	public static int black_30 = 0x7f060036;

	public static int black_32 = 0x7f060037;

	public static int black_35 = 0x7f060038;

	public static int black_36 = 0x7f060039;

	public static int black_4 = 0x7f06003a;

	public static int black_40 = 0x7f06003b;

	public static int black_47 = 0x7f06003c;

	public static int black_5 = 0x7f06003d;

	public static int black_50 = 0x7f06003e;

	public static int black_53 = 0x7f06003f;

	public static int black_56 = 0x7f060040;

	public static int black_6 = 0x7f060041;

	public static int black_60 = 0x7f060042;

	public static int black_7 = 0x7f060043;

	public static int black_70 = 0x7f060044;

	public static int black_72 = 0x7f060045;

	public static int black_75 = 0x7f060046;

	public static int black_8 = 0x7f060047;

	public static int black_80 = 0x7f060048;

	public static int black_82 = 0x7f060049;

	public static int black_90 = 0x7f06004a;

	/**
	 * No field is declared between black_90 at 0x7f06004a and colorAccent at 0x7f06006e, and none
	 * between colorAccent and colorPrimary at 0x7f060071, so the identifiers in those gaps have no
	 * name in this class.
	 */
	public static int colorAccent = 0x7f06006e;

	public static int colorPrimary = 0x7f060071;

	public static int colorPrimaryDark = 0x7f060072;

	/**
	 * color_000000 holds a different identifier from black, so comparing identifiers cannot show
	 * that two names give the same shade. Only comparing the colours resolved from them, for
	 * example through the Android Context colour lookup, can do that.
	 */
	public static int color_000000 = 0x7f060073;

	public static int color_000720 = 0x7f060074;

	public static int color_001159 = 0x7f060075;

	public static int color_004B96 = 0x7f060076;

	public static int color_004FAB = 0x7f060077;

	public static int color_0083FA = 0x7f060078;

	public static int color_00AFFF = 0x7f060079;

	public static int color_00FFCE = 0x7f06007b;

	public static int color_02A0D8 = 0x7f06007c;

	public static int color_050A1C = 0x7f06007d;

	public static int color_050A1C_80 = 0x7f06007e;

	public static int color_080D2D = 0x7f06007f;

	public static int color_080D2D_30 = 0x7f060080;

	public static int color_080D2D_40 = 0x7f060081;

	public static int color_080D2D_5 = 0x7f060082;

	public static int color_080D2D_50 = 0x7f060083;

	public static int color_080D2D_90 = 0x7f060084;

	/**
	 * Java names are case-sensitive, so color_080d2d at 0x7f060085 and color_080D2D at 0x7f06007f
	 * are separate fields with separate identifiers. Swapping one for the other changes which
	 * resource is asked for.
	 */
	public static int color_080d2d = 0x7f060085;

	public static int color_0A0A0A = 0x7f060086;

	public static int color_0BB8F6 = 0x7f060087;

	public static int color_106EF3 = 0x7f060089;

	public static int color_111111 = 0x7f06008a;

	public static int color_111111_97 = 0x7f06008b;

	public static int color_11AAFF = 0x7f06008c;

	public static int color_131415 = 0x7f06008d;

	public static int color_141414 = 0x7f06008e;

	public static int color_171717 = 0x7f060090;

	public static int color_17191C = 0x7f060091;

	public static int color_17191C_95 = 0x7f060092;

	public static int color_1878FF = 0x7f060093;

	public static int color_191818 = 0x7f060094;

	public static int color_191919 = 0x7f060095;

	public static int color_191B1E = 0x7f060096;

	public static int color_1B1B1B = 0x7f060097;

	public static int color_1B1C1E = 0x7f060098;

	public static int color_1C1C1C = 0x7f060099;

	public static int color_1DB901 = 0x7f06009a;

	public static int color_1E2125 = 0x7f06009b;

	public static int color_222222 = 0x7f06009c;

	public static int color_22B62B = 0x7f06009d;

	public static int color_2386E3 = 0x7f06009e;

	/**
	 * Names with eight hex digits, such as this one, sit in the same text-sorted run as six-digit
	 * names. Their place and identifier follow only from where their text falls among the others.
	 */
	public static int color_23FF7210 = 0x7f06009f;

	public static int color_242424 = 0x7f0600a0;

	public static int color_262626 = 0x7f0600a1;

	public static int color_272829 = 0x7f0600a3;

	public static int color_282828 = 0x7f0600a4;

	public static int color_2A8EFF = 0x7f0600a5;

	public static int color_2AB6FF = 0x7f0600a6;

	public static int color_2FD03B = 0x7f0600a7;

	public static int color_30_080d2d = 0x7f0600a8;

	public static int color_31C83A = 0x7f0600a9;

	public static int color_333333 = 0x7f0600aa;

	public static int color_333333_13 = 0x7f0600ab;

	public static int color_333_40 = 0x7f0600ac;

	public static int color_343333 = 0x7f0600ad;

	public static int color_3593EC = 0x7f0600ae;

	public static int color_373737 = 0x7f0600af;

	public static int color_3A3A3A = 0x7f0600b0;

	public static int color_4138CD = 0x7f0600b2;

	public static int color_4A4A4A = 0x7f0600b3;

	public static int color_4BCC61 = 0x7f0600b4;

	public static int color_4D4D4D = 0x7f0600b5;

	public static int color_4DFBF1 = 0x7f0600b6;

	public static int color_4DFF7210 = 0x7f0600b7;

	public static int color_50000000 = 0x7f0600b8;

	public static int color_525252 = 0x7f0600b9;

	public static int color_555555 = 0x7f0600ba;

	public static int color_5E6EF9 = 0x7f0600bb;

	public static int color_6158E6 = 0x7f0600bc;

	public static int color_6158E7 = 0x7f0600bd;

	public static int color_61EB22 = 0x7f0600be;

	public static int color_623807 = 0x7f0600bf;

	public static int color_6358FA = 0x7f0600c0;

	public static int color_656565_87 = 0x7f0600c1;

	public static int color_666464 = 0x7f0600c2;

	public static int color_666666 = 0x7f0600c3;

	public static int color_66F278 = 0x7f0600c4;

	public static int color_676D77 = 0x7f0600c5;

	public static int color_6A62E4 = 0x7f0600c6;

	public static int color_6A62E4_14 = 0x7f0600c7;

	public static int color_6F0000 = 0x7f0600c8;

	public static int color_7169E8 = 0x7f0600ca;

	public static int color_727272 = 0x7f0600cb;

	public static int color_7280FF = 0x7f0600cc;

	public static int color_787878 = 0x7f0600cd;

	public static int color_797979 = 0x7f0600ce;

	public static int color_7E7678 = 0x7f0600cf;

	public static int color_7E7E7E = 0x7f0600d0;

	public static int color_7F77F0 = 0x7f0600d1;

	public static int color_800D00 = 0x7f0600d2;

	public static int color_80333333 = 0x7f0600d3;

	public static int color_806443 = 0x7f0600d4;

	public static int color_80FFFFFF = 0x7f0600d5;

	public static int color_888888 = 0x7f0600d7;

	public static int color_888888_12 = 0x7f0600d8;

	public static int color_894200 = 0x7f0600d9;

	public static int color_894412 = 0x7f0600da;

	public static int color_8E8E8E = 0x7f0600db;

	public static int color_908AED = 0x7f0600dc;

	public static int color_979797 = 0x7f0600dd;

	public static int color_999696 = 0x7f0600de;

	public static int color_999999 = 0x7f0600df;

	public static int color_9E131415 = 0x7f0600e0;

	public static int color_9b9fa6 = 0x7f0600e1;

	public static int color_A04F00 = 0x7f0600e2;

	public static int color_A39DFD = 0x7f0600e3;

	public static int color_A3A3A3 = 0x7f0600e4;

	public static int color_A6A6A = 0x7f0600e5;

	public static int color_AAAAAA = 0x7f0600e6;

	public static int color_AEAEAE = 0x7f0600e7;

	public static int color_B2ACAA = 0x7f0600e8;

	public static int color_B3ACAA = 0x7f0600e9;

	public static int color_B7B8BE = 0x7f0600ea;

	public static int color_B9BABB = 0x7f0600eb;

	public static int color_BA9E3C = 0x7f0600ec;

	public static int color_BBBBBB = 0x7f0600ed;

	public static int color_BCBCBC = 0x7f0600ee;

	public static int color_BFBFBF = 0x7f0600ef;

	public static int color_C14429 = 0x7f0600f0;

	public static int color_C3C4C6 = 0x7f0600f1;

	public static int color_C5C5C5_73 = 0x7f0600f2;

	public static int color_C6C6C6 = 0x7f0600f3;

	public static int color_C7C7C7 = 0x7f0600f4;

	public static int color_C7E0FF = 0x7f0600f5;

	public static int color_C9C9C9 = 0x7f0600f6;

	public static int color_CACACA = 0x7f0600f7;

	/**
	 * color_CCCCCC at 0x7f0600f8 and the lower-case color_cccccc further down at 0x7f06016f are
	 * two fields, so code written against one does not read the other.
	 */
	public static int color_CCCCCC = 0x7f0600f8;

	public static int color_D1D1D1 = 0x7f0600f9;

	public static int color_D2D3D9 = 0x7f0600fa;

	public static int color_D38A05 = 0x7f0600fb;

	public static int color_D4D4D4 = 0x7f0600fc;

	public static int color_DBDBDB = 0x7f0600fd;

	public static int color_DCDEE2 = 0x7f0600fe;

	public static int color_DFDFDD = 0x7f0600ff;

	public static int color_E07323 = 0x7f060100;

	public static int color_E0E0E0 = 0x7f060101;

	public static int color_E0EFFF = 0x7f060102;

	public static int color_E1AA45 = 0x7f060103;

	public static int color_E1E1E1 = 0x7f060104;

	public static int color_E27225 = 0x7f060105;

	public static int color_E2E2E2_30 = 0x7f060106;

	public static int color_E33939 = 0x7f060107;

	public static int color_E394FF = 0x7f060108;

	public static int color_E5E5E5 = 0x7f060109;

	public static int color_E6E6E6 = 0x7f06010a;

	public static int color_E6FFFFFF = 0x7f06010b;

	public static int color_E8E8E8 = 0x7f06010c;

	public static int color_E9E9EB = 0x7f06010d;

	public static int color_ECECEC = 0x7f06010e;

	public static int color_ECECEC_0 = 0x7f06010f;

	public static int color_EDEFF0 = 0x7f060110;

	public static int color_EEB552 = 0x7f060111;

	public static int color_EEEEEE = 0x7f060112;

	public static int color_EEEEEF = 0x7f060113;

	public static int color_EFEFEF = 0x7f060114;

	public static int color_EFF1F9 = 0x7f060115;

	public static int color_F0F0F0 = 0x7f060116;

	public static int color_F0F1F2 = 0x7f060117;

	public static int color_F0F2F4 = 0x7f060118;

	public static int color_F17825 = 0x7f060119;

	public static int color_F2F2FC = 0x7f06011a;

	public static int color_F4A311 = 0x7f06011b;

	public static int color_F4F4F4 = 0x7f06011c;

	public static int color_F5F5F5 = 0x7f06011d;

	public static int color_F5F7F9 = 0x7f06011e;

	public static int color_F6F7F8 = 0x7f06011f;

	public static int color_F6F7F9 = 0x7f060120;

	public static int color_F74C3D = 0x7f060121;

	public static int color_F7F7F8 = 0x7f060122;

	public static int color_F7F7FE = 0x7f060123;

	public static int color_F8781B = 0x7f060124;

	public static int color_F8F8F8 = 0x7f060125;

	public static int color_F9F9F9 = 0x7f060126;

	public static int color_FA5151 = 0x7f060127;

	public static int color_FA7314 = 0x7f060128;

	public static int color_FA771C = 0x7f060129;

	public static int color_FA951F = 0x7f06012a;

	public static int color_FA9620 = 0x7f06012b;

	public static int color_FB6A0D = 0x7f06012c;

	public static int color_FB6A0D_50 = 0x7f06012d;

	public static int color_FC6512 = 0x7f06012e;

	public static int color_FCD4EF = 0x7f06012f;

	public static int color_FCF0ED = 0x7f060130;

	public static int color_FD5252 = 0x7f060131;

	public static int color_FD6902 = 0x7f060132;

	public static int color_FD7E34 = 0x7f060133;

	public static int color_FD8D73 = 0x7f060134;

	public static int color_FE3B31 = 0x7f060135;

	public static int color_FEC152 = 0x7f060136;

	public static int color_FEC9D1 = 0x7f060137;

	public static int color_FEDD20 = 0x7f060138;

	public static int color_FF0000 = 0x7f060139;

	public static int color_FF080D2D = 0x7f06013a;

	public static int color_FF2222 = 0x7f06013b;

	public static int color_FF3F3F = 0x7f06013c;

	public static int color_FF4411 = 0x7f06013d;

	public static int color_FF4411_50 = 0x7f06013e;

	public static int color_FF4A4F = 0x7f06013f;

	public static int color_FF5000 = 0x7f060140;

	public static int color_FF5448 = 0x7f060141;

	public static int color_FF6B7A = 0x7f060143;

	public static int color_FF6D00 = 0x7f060144;

	/**
	 * The FF7210 run places the bare name first, at 0x7f060145, and then the suffixed names _10 to
	 * _50 at 0x7f060146 to 0x7f06014b, one step apart. The lower-case color_ff7210 is a separate
	 * field, far below, at 0x7f06019a.
	 */
	public static int color_FF7210 = 0x7f060145;

	public static int color_FF7210_10 = 0x7f060146;

	public static int color_FF7210_15 = 0x7f060147;

	public static int color_FF7210_20 = 0x7f060148;

	public static int color_FF7210_30 = 0x7f060149;

	public static int color_FF7210_40 = 0x7f06014a;

	public static int color_FF7210_50 = 0x7f06014b;

	public static int color_FF7211 = 0x7f06014c;

	public static int color_FF7222 = 0x7f06014d;

	public static int color_FF7222_10 = 0x7f06014e;

	public static int color_FF7310 = 0x7f06014f;

	public static int color_FF7629 = 0x7f060150;

	public static int color_FF7E22 = 0x7f060151;

	public static int color_FF8014 = 0x7f060152;

	public static int color_FF9D10 = 0x7f060153;

	public static int color_FFC36C = 0x7f060154;

	public static int color_FFCC6F = 0x7f060155;

	public static int color_FFCE3B = 0x7f060156;

	public static int color_FFCF26 = 0x7f060157;

	public static int color_FFD093 = 0x7f060158;

	public static int color_FFD68B = 0x7f060159;

	public static int color_FFDDC5 = 0x7f06015a;

	public static int color_FFE390 = 0x7f06015b;

	public static int color_FFE604 = 0x7f06015c;

	public static int color_FFE7DD = 0x7f06015d;

	public static int color_FFE7E3 = 0x7f06015e;

	public static int color_FFE894 = 0x7f06015f;

	public static int color_FFE9E3 = 0x7f060160;

	public static int color_FFECEC = 0x7f060161;

	public static int color_FFEDE5 = 0x7f060162;

	public static int color_FFEEE6 = 0x7f060163;

	public static int color_FFF0C9 = 0x7f060164;

	public static int color_FFF2DE = 0x7f060165;

	public static int color_FFFBF2 = 0x7f060166;

	/**
	 * From here on, names in lower-case hex follow all the upper-case hex names. In text order
	 * lower-case letters come after upper-case ones, so color_a9a9a9 at 0x7f060167 follows
	 * color_FFFBF2 at 0x7f060166.
	 */
	public static int color_a9a9a9 = 0x7f060167;

	public static int color_b16231 = 0x7f060168;

	public static int color_b9babb = 0x7f060169;

	/**
	 * Word-named fields such as this one fall into the same rising order as the hex names. A name
	 * ending in selector is still a plain int here, like every other field, and nothing in this
	 * class sets it apart.
	 */
	public static int color_background = 0x7f06016a;

	public static int color_black_opacity_60 = 0x7f06016b;

	public static int color_block_sort = 0x7f06016c;

	public static int color_bottom_navigation_text = 0x7f06016d;

	public static int color_cc353535 = 0x7f06016e;

	public static int color_cccccc = 0x7f06016f;

	public static int color_cecfd5 = 0x7f060170;

	public static int color_d2d2d2 = 0x7f060171;

	public static int color_d45aff = 0x7f060172;

	public static int color_d7d7d7 = 0x7f060173;

	public static int color_d9d9d9 = 0x7f060174;

	public static int color_dark4_ff7210_selector = 0x7f060175;

	public static int color_divider = 0x7f060176;

	public static int color_e25d01 = 0x7f060177;

	public static int color_e5000000 = 0x7f060178;

	public static int color_e7e7e7 = 0x7f06017b;

	public static int color_ebebeb = 0x7f06017c;

	public static int color_ebedf4 = 0x7f06017d;

	public static int color_ee7210 = 0x7f06017f;

	public static int color_f2f2f2 = 0x7f060181;

	public static int color_f3f3f3 = 0x7f060182;

	public static int color_f4f311 = 0x7f060183;

	public static int color_f4f3f3 = 0x7f060184;

	public static int color_f4f4f6 = 0x7f060185;

	/**
	 * The mixed-case name color_f5E8E2 is kept exactly as written. Referring to it with any other
	 * casing names a different field or none.
	 */
	public static int color_f5E8E2 = 0x7f060186;

	public static int color_f5f5f5 = 0x7f060187;

	public static int color_f5f5f7 = 0x7f060188;

	public static int color_f5f6f6 = 0x7f060189;

	public static int color_f7f7f7 = 0x7f06018b;

	public static int color_f9fafb = 0x7f06018c;

	public static int color_fafafa = 0x7f06018d;

	public static int color_fcfcfe = 0x7f06018e;

	public static int color_fdf4f0 = 0x7f06018f;

	public static int color_fe5713_7 = 0x7f060190;

	public static int color_fedd00 = 0x7f060191;

	public static int color_ff2837 = 0x7f060192;

	public static int color_ff4c00 = 0x7f060193;

	/**
	 * color_ff5000 at 0x7f060194 and color_FF5000 at 0x7f060140 are distinct, in the same way as
	 * the other case-only pairs in this class.
	 */
	public static int color_ff5000 = 0x7f060194;

	public static int color_ff5a08 = 0x7f060195;

	public static int color_ff6459 = 0x7f060196;

	public static int color_ff6868 = 0x7f060197;

	public static int color_ff7012 = 0x7f060198;

	public static int color_ff7012_15 = 0x7f060199;

	public static int color_ff7210 = 0x7f06019a;

	public static int color_ff8624 = 0x7f06019b;

	public static int color_ffa422 = 0x7f06019c;

	public static int color_ffa910 = 0x7f06019d;

	public static int color_ffebdf = 0x7f06019e;

	public static int color_fff5ec = 0x7f06019f;

	public static int color_fff9e0 = 0x7f0601a0;

	public static int color_fff9f4 = 0x7f0601a1;

	public static int color_friend_tab_text = 0x7f0601a2;

	public static int color_home_new_bg = 0x7f0601a3;

	public static int color_middle_gradient = 0x7f0601a4;

	public static int color_my_game_delete_text_selector = 0x7f0601a5;

	public static int color_my_game_tab_text_selector = 0x7f0601a6;

	public static int color_offline_dot = 0x7f0601a7;

	public static int color_playing_dot = 0x7f0601a8;

	public static int color_rank_tab_selected = 0x7f0601a9;

	public static int color_recent_playing_dot = 0x7f0601aa;

	public static int color_recommend_choice_label_submit = 0x7f0601ab;

	public static int color_search_selector = 0x7f0601ac;

	public static int color_start_gradient = 0x7f0601ad;

	public static int color_tab_666666_000000_selector = 0x7f0601ae;

	public static int color_tab_999999_ff7310_selector = 0x7f0601af;

	/**
	 * The three confirm_login fields are consecutive, 0x7f0601b2 to 0x7f0601b4. No field is
	 * declared for 0x7f0601b0 or 0x7f0601b1, between color_tab_999999_ff7310_selector and this
	 * one.
	 */
	public static int confirm_login_cancel_text_color = 0x7f0601b2;

	public static int confirm_login_login_text_color = 0x7f0601b3;

	public static int confirm_login_tip_text_color = 0x7f0601b4;

	public static int d8d8d8 = 0x7f0601b5;

	/**
	 * After d8d8d8 at 0x7f0601b5 the next named identifier is gray_97999A at 0x7f0601f4, so every
	 * value in between is unnamed in this class.
	 */
	public static int gray_97999A = 0x7f0601f4;

	public static int gray_99 = 0x7f0601f5;

	public static int lite_blue = 0x7f06022b;

	public static int lite_blue_50 = 0x7f06022c;

	public static int purple_200 = 0x7f0602cd;

	public static int purple_500 = 0x7f0602ce;

	public static int purple_700 = 0x7f0602cf;

	public static int selector_family_invite_txt = 0x7f0602e0;

	public static int teal_200 = 0x7f0602ea;

	public static int teal_700 = 0x7f0602eb;

	public static int text_app_name = 0x7f0602ee;

	/**
	 * Each numbered text run here has back-to-back identifiers: text_dark_3 is 0x7f0602ef plus 2,
	 * giving 0x7f0602f1, and text_light_1 follows text_dark_4 directly. Because the fields can be
	 * reassigned, naming the field stays reliable where adding offsets to text_dark_1 may not.
	 */
	public static int text_dark_1 = 0x7f0602ef;

	public static int text_dark_2 = 0x7f0602f0;

	public static int text_dark_3 = 0x7f0602f1;

	public static int text_dark_4 = 0x7f0602f2;

	public static int text_light_1 = 0x7f0602f3;

	public static int text_light_2 = 0x7f0602f4;

	public static int text_light_3 = 0x7f0602f5;

	public static int text_light_4 = 0x7f0602f6;

	public static int transparent = 0x7f0602fa;

	/**
	 * The user_like suffixes go 0, 1, 2 and then 4 to 9. user_like2 is 0x7f060307 and the next
	 * field, user_like4, is 0x7f060308. Adding an index to user_like0 therefore gives the matching
	 * field only up to index 2.
	 */
	public static int user_like0 = 0x7f060305;

	public static int user_like1 = 0x7f060306;

	public static int user_like2 = 0x7f060307;

	public static int user_like4 = 0x7f060308;

	public static int user_like5 = 0x7f060309;

	public static int user_like6 = 0x7f06030a;

	public static int user_like7 = 0x7f06030b;

	public static int user_like8 = 0x7f06030c;

	public static int user_like9 = 0x7f06030d;

	/**
	 * The white run follows the same text ordering as the black run. For example, white_30 is
	 * 0x7f06031b, white_4 is 0x7f06031c and white_40 is 0x7f06031d.
	 */
	public static int white = 0x7f060314;

	public static int white_10 = 0x7f060315;

	public static int white_11 = 0x7f060316;

	public static int white_13 = 0x7f060317;

	public static int white_15 = 0x7f060318;

	public static int white_18 = 0x7f060319;

	public static int white_20 = 0x7f06031a;

	public static int white_30 = 0x7f06031b;

	public static int white_4 = 0x7f06031c;

	public static int white_40 = 0x7f06031d;

	public static int white_50 = 0x7f06031e;

	public static int white_6 = 0x7f06031f;

	public static int white_60 = 0x7f060320;

	public static int white_7 = 0x7f060321;

	public static int white_70 = 0x7f060322;

	public static int white_73 = 0x7f060323;

	public static int white_80 = 0x7f060324;

	public static int white_85 = 0x7f060325;

	public static int white_90 = 0x7f060326;

	public static int white_95 = 0x7f060327;

	/**
	 * white_alphe holds the highest identifier in this class, so it sorts after every suffixed
	 * white name.
	 */
	public static int white_alphe = 0x7f060328;
}
