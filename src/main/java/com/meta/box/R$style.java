/*
 * Holds int identifiers for style and theme resources as non-final public static fields in a class
 * that cannot be instantiated. Being non-final, they are read at run time and cannot serve as
 * switch case labels. Values rise strictly down the list even where names leave alphabetical
 * order. The TalvoLor entries, at 0x7f140116 and 0x7f140117, sit between DialogStyleNonFullScreen
 * and FullScreenPlayerTheme, so it is declaration order, not the name, that tracks the numbers.
 */
package com.meta.box;

public final class R$style {

	private R$style() {}

	public static int AdFullScreenTheme = 0x7f140002;

	public static int Assist_Style = 0x7f14000c;

	public static int BottomDialogAnimation = 0x7f1400f0;

	public static int BottomDialogStyle = 0x7f1400f1;

	public static int BottomSheetDialog = 0x7f1400f2;

	public static int BottomSheetStyle = 0x7f1400f3;

	public static int CustomBottomDialog = 0x7f1400f9;

	/**
	 * Underscore-joined names such as CustomBottomDialog_Input and
	 * CustomBottomDialog_Input_HarmonyOs are separate fields, each with its own identifier.
	 * Nothing in this class ties a longer name to the shorter one it begins with.
	 */
	public static int CustomBottomDialog_Input = 0x7f1400fa;

	public static int CustomBottomDialog_Input_HarmonyOs = 0x7f1400fb;

	public static int CustomDialog = 0x7f1400fc;

	public static int CustomDialog_Input = 0x7f1400fd;

	public static int CustomDialog_Input_Always = 0x7f1400fe;

	public static int CustomDialog_Input_HarmonyOs = 0x7f1400ff;

	public static int CustomDialog_Input_HarmonyOs_Always = 0x7f140100;

	public static int DialogActivity = 0x7f140102;

	public static int DialogColorStyle = 0x7f140106;

	public static int DialogStyle = 0x7f140109;

	public static int DialogStyleFull = 0x7f14010a;

	public static int DialogStyleNonFullScreen = 0x7f14010b;

	public static int TalvoLorItemHeaderMoreStyle = 0x7f140116;

	public static int TalvoLorItemHeaderStyle = 0x7f140117;

	public static int FullScreenPlayerTheme = 0x7f14013d;

	public static int GameDialogStyle = 0x7f14013e;

	public static int GameInputDialog = 0x7f14013f;

	public static int GameInputDialog_HarmonyOs = 0x7f140140;

	public static int LoadGameAnimation = 0x7f140144;

	public static int MessageTime = 0x7f140152;

	public static int PermissionOutsideApkTheme = 0x7f140154;

	public static int PopupAnimation = 0x7f14016a;

	public static int QQCallbackTheme = 0x7f14016c;

	public static int RealNameInput = 0x7f14016f;

	public static int TabUgcDetail = 0x7f14019b;

	public static int Theme_FullScreen = 0x7f14021c;

	public static int Theme_FullScreen_Family = 0x7f14021d;

	public static int Theme_MainActivity = 0x7f14021e;

	public static int Theme_MetaApp = 0x7f140252;

	public static int Theme_MetaApp_NoMaterial_Translucent = 0x7f140253;

	public static int TransparentDialogFragment = 0x7f140289;

	public static int TransparentTheme = 0x7f14028b;

	public static int circleStyle = 0x7f140366;

	public static int family_pop_anim = 0x7f14036e;

	public static int inputDialog = 0x7f14036f;

	public static int picker_view_slide_anim = 0x7f14037e;

	/**
	 * The round_corner run is ordered by text, so round_corner_10dp through round_corner_24dp, at
	 * 0x7f14037f to 0x7f140388, come before round_corner_4dp at 0x7f140389. Size order and
	 * identifier order differ here.
	 */
	public static int round_corner_10dp = 0x7f14037f;

	public static int round_corner_11dp = 0x7f140380;

	public static int round_corner_12dp = 0x7f140381;

	public static int round_corner_14dp = 0x7f140382;

	public static int round_corner_15dp = 0x7f140383;

	public static int round_corner_16dp = 0x7f140384;

	public static int round_corner_17dp = 0x7f140385;

	public static int round_corner_18dp = 0x7f140386;

	public static int round_corner_20dp = 0x7f140387;

	public static int round_corner_24dp = 0x7f140388;

	public static int round_corner_4dp = 0x7f140389;

	public static int round_corner_6dp = 0x7f14038a;

	public static int round_corner_8dp = 0x7f14038b;

	public static int round_corner_bottom_16dp = 0x7f14038c;

	public static int round_corner_last_login = 0x7f14038d;

	public static int round_corner_top_16dp = 0x7f14038e;

	public static int round_corner_top_8 = 0x7f14038f;

	public static int shapeRound16Style = 0x7f140390;

	public static int shapeRound24Style = 0x7f140391;

	/**
	 * wrapperFullScreen holds the highest identifier in the class. It comes after a gap from
	 * shapeRound24Style at 0x7f140391, with no field declared for the values between.
	 */
	public static int wrapperFullScreen = 0x7f1403a1;
}
