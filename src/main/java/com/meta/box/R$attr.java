/*
 * Maps each attribute resource name to an int id through inline field initializers, which run in
 * declaration order when the class is first initialized. The fields are declared in character-code
 * order of their names, and their values strictly increase in that same order, so no two names
 * share an id. Like the other resource holders, the fields are not final and are read at run time.
 */
package com.meta.box;

public final class R$attr {
  /**
   * Names starting with capitals come first because uppercase letters sort before lowercase ones
   * by character code; the values still ascend from here.
   */
  public static int RCCornerRadiusNew = 2130968576;

  public static int RCDefDrawableNew = 2130968577;

  /**
   * The ids jump from 2130968577 to 2130968581 here, so counting fields between two names gives no
   * id difference.
   */
  public static int RCImageNew = 2130968581;

  public static int RCMaskNew = 2130968582;

  public static int RCMaxWidth = 2130968583;

  public static int RCMinShortSideSizeNew = 2130968584;

  public static int RCMinSizeNew = 2130968585;

  public static int RCShapeNew = 2130968586;

  public static int angle = 2130968650;

  public static int anim_scale_factor = 2130968651;

  public static int arrow_visibility = 2130968663;

  public static int back_icon = 2130968676;

  public static int back_icon_tint = 2130968677;

  /**
   * In character-code order an uppercase letter sorts before an underscore, so backgroundColor
   * (2130968679) and backgroundResource (2130968685) come before background_color (2130968690).
   */
  public static int backgroundColor = 2130968679;

  public static int backgroundResource = 2130968685;

  public static int background_color = 2130968690;

  public static int bgOffColor = 2130968739;

  public static int bgOnColor = 2130968740;

  /**
   * The same rule puts bottomLeftRadius (2130968747) and bottomRightRadius (2130968749) before
   * bottom_space_height (2130968752).
   */
  public static int bottomLeftRadius = 2130968747;

  public static int bottomRightRadius = 2130968749;

  public static int bottom_space_height = 2130968752;

  public static int bufferLineColor = 2130968765;

  public static int canFoldAgain = 2130968780;

  /**
   * A name that is a prefix of another sorts first, so checked (2130968804) precedes checkedColor
   * (2130968807).
   */
  public static int checked = 2130968804;

  public static int checkedColor = 2130968807;

  public static int circleBarRadius = 2130968835;

  public static int circle_end_color = 2130968841;

  public static int circle_start_color = 2130968842;

  public static int collapsedLines = 2130968868;

  public static int collapsedText = 2130968870;

  public static int color1 = 2130968875;

  public static int color2 = 2130968876;

  public static int cornerRadii = 2130968932;

  /**
   * The values are plain ints and keep rising past the digit change here, from 2130968932 to
   * 2130969016.
   */
  public static int defaultColor = 2130969016;

  public static int defaultHeight = 2130969018;

  public static int desc = 2130969026;

  public static int desc_color = 2130969027;

  public static int divider_color = 2130969040;

  public static int divider_visibility = 2130969041;

  public static int dots_primary_color = 2130969044;

  public static int dots_secondary_color = 2130969045;

  public static int durations = 2130969065;

  public static int editor_headline_text_size = 2130969069;

  public static int editor_image_radius = 2130969070;

  public static int editor_show_gif_mark = 2130969071;

  public static int editor_show_long_image_mark = 2130969072;

  public static int editor_show_video_mark = 2130969073;

  public static int editor_video_mark_resource_id = 2130969074;

  public static int emptyTextColor = 2130969079;

  public static int emptyTextSize = 2130969080;

  /**
   * From et_max_length (2130969099) through etv_ToShrinkHintShow (2130969118) the ids run without
   * a gap, twenty names for twenty consecutive values; even inside such a run an id should be read
   * from its field, not counted.
   */
  public static int et_max_length = 2130969099;

  public static int et_min_length = 2130969100;

  public static int etv_EllipsisHint = 2130969101;

  public static int etv_EnableToggle = 2130969102;

  public static int etv_ExtendClickScope = 2130969103;

  public static int etv_GapToExpandHint = 2130969104;

  public static int etv_GapToShrinkHint = 2130969105;

  public static int etv_InitState = 2130969106;

  public static int etv_MaxLinesOnShrink = 2130969107;

  public static int etv_ToExpandHint = 2130969108;

  public static int etv_ToExpandHintBold = 2130969109;

  public static int etv_ToExpandHintColor = 2130969110;

  public static int etv_ToExpandHintColorBgPressed = 2130969111;

  public static int etv_ToExpandHintOffset = 2130969112;

  public static int etv_ToExpandHintShow = 2130969113;

  public static int etv_ToShrinkHint = 2130969114;

  public static int etv_ToShrinkHintBold = 2130969115;

  public static int etv_ToShrinkHintColor = 2130969116;

  public static int etv_ToShrinkHintColorBgPressed = 2130969117;

  public static int etv_ToShrinkHintShow = 2130969118;

  /**
   * After the run, expandedText jumps to 2130969123, leaving four unused numbers after 2130969118.
   */
  public static int expandedText = 2130969123;

  public static int focusAt = 2130969172;

  public static int foldLine = 2130969173;

  public static int foldText = 2130969174;

  public static int gap = 2130969199;

  public static int hasLongClick = 2130969209;

  public static int honorImageSize = 2130969261;

  public static int honorImgLeftMargin = 2130969262;

  public static int honorImgRightMargin = 2130969263;

  public static int honorNameColor = 2130969264;

  public static int honorNameSize = 2130969265;

  public static int horizontalSpacing = 2130969267;

  public static int icon_size = 2130969278;

  public static int icon_type = 2130969279;

  public static int indicatorFillBg = 2130969295;

  public static int indicatorNormalBg = 2130969297;

  public static int isDividerVisible = 2130969301;

  public static int isExpand = 2130969302;

  public static int isIndicator = 2130969303;

  public static int isLeftIconVisible = 2130969304;

  public static int isNavigationUpIconVisible = 2130969307;

  public static int isRightIconVisible = 2130969308;

  public static int isTextBold = 2130969309;

  public static int is_enabled = 2130969310;

  public static int itemColor = 2130969312;

  public static int itemSize = 2130969329;

  public static int item_size_height = 2130969337;

  /**
   * The next three ids are consecutive, 2130969446 to 2130969448, then labelBackground skips to
   * 2130969450.
   */
  public static int ksg_curve_duration = 2130969446;

  public static int ksg_default_image = 2130969447;

  public static int ksg_enter_duration = 2130969448;

  public static int labelBackground = 2130969450;

  public static int labelTextColor = 2130969454;

  public static int labelTextHeight = 2130969455;

  public static int labelTextPadding = 2130969457;

  public static int labelTextPaddingBottom = 2130969458;

  public static int labelTextPaddingLeft = 2130969459;

  public static int labelTextPaddingRight = 2130969460;

  public static int labelTextPaddingTop = 2130969461;

  public static int labelTextSize = 2130969462;

  public static int labelTextWidth = 2130969463;

  public static int leftBottomAngle = 2130969555;

  public static int leftTopAngle = 2130969556;

  public static int left_title = 2130969557;

  public static int like_drawable = 2130969560;

  public static int liked = 2130969561;

  public static int lineMargin = 2130969564;

  public static int loadRoundRadius = 2130969582;

  public static int ltrScale = 2130969605;

  public static int maxColumns = 2130969640;

  public static int maxHeight = 2130969641;

  public static int maxLines = 2130969644;

  public static int maxProgress = 2130969645;

  public static int minTxtSize = 2130969657;

  public static int mixColor = 2130969659;

  public static int outlineColor = 2130969719;

  public static int outlineWidth = 2130969720;

  public static int pauseDuration = 2130969742;

  public static int pinAnimationType = 2130969754;

  public static int pinBackgroundDrawable = 2130969755;

  public static int pinCharacterSpacing = 2130969756;

  public static int pinLineColors = 2130969757;

  public static int pinLineStroke = 2130969758;

  public static int pinLineStrokeSelected = 2130969759;

  public static int pinTextBottomPadding = 2130969760;

  /**
   * Fifteen consecutive ids start here, 2130969799 through 2130969813, ending at
   * progress_btn_transparent_background.
   */
  public static int progress_btn_background_color = 2130969799;

  public static int progress_btn_background_second_color = 2130969800;

  public static int progress_btn_border_width = 2130969801;

  public static int progress_btn_current_text = 2130969802;

  public static int progress_btn_idle_stroke = 2130969803;

  public static int progress_btn_progress_dot_size = 2130969804;

  public static int progress_btn_radius = 2130969805;

  public static int progress_btn_show_bolder = 2130969806;

  public static int progress_btn_text_bold = 2130969807;

  public static int progress_btn_text_color = 2130969808;

  public static int progress_btn_text_cover_color = 2130969809;

  public static int progress_btn_text_drawable = 2130969810;

  public static int progress_btn_text_drawable_padding_end = 2130969811;

  public static int progress_btn_text_size = 2130969812;

  public static int progress_btn_transparent_background = 2130969813;

  /**
   * The next run starts at 2130969817, three numbers past the previous run's end at 2130969813,
   * and covers twenty names up to psw_text_color at 2130969836.
   */
  public static int psw_background_color = 2130969817;

  public static int psw_border_color = 2130969818;

  public static int psw_border_radius = 2130969819;

  public static int psw_border_selected_color = 2130969820;

  public static int psw_border_width = 2130969821;

  public static int psw_cover_bitmap_id = 2130969822;

  public static int psw_cover_bitmap_width = 2130969823;

  public static int psw_cover_circle_color = 2130969824;

  public static int psw_cover_circle_radius = 2130969825;

  public static int psw_cover_text = 2130969826;

  public static int psw_cursor_color = 2130969827;

  public static int psw_cursor_corner_radius = 2130969828;

  public static int psw_cursor_height = 2130969829;

  public static int psw_cursor_width = 2130969830;

  public static int psw_item_margin = 2130969831;

  public static int psw_mode = 2130969832;

  public static int psw_show_cursor = 2130969833;

  public static int psw_single_width = 2130969834;

  public static int psw_style = 2130969835;

  public static int psw_text_color = 2130969836;

  /**
   * Digits sort after the end of a shorter name, so radius (2130969846), radius1 (2130969847) and
   * radius2 (2130969848) keep that order.
   */
  public static int radius = 2130969846;

  public static int radius1 = 2130969847;

  public static int radius2 = 2130969848;

  /**
   * After rating at 2130969850, the following rating names begin at 2130969854 and then run
   * consecutively up to reachedHeight at 2130969862.
   */
  public static int rating = 2130969850;

  public static int ratingCount = 2130969854;

  public static int ratingEmpty = 2130969855;

  public static int ratingFilled = 2130969856;

  public static int ratingHalf = 2130969857;

  public static int ratingIsIndicator = 2130969858;

  public static int ratingMargin = 2130969859;

  public static int ratingSize = 2130969860;

  public static int reachedColor = 2130969861;

  public static int reachedHeight = 2130969862;

  public static int removeDefaultPadding = 2130969872;

  public static int rightBottomAngle = 2130969878;

  public static int rightIcon = 2130969879;

  public static int rightTopAngle = 2130969880;

  public static int rtlScale = 2130969886;

  public static int scaleEndFraction = 2130969888;

  public static int scaleStartFraction = 2130969890;

  public static int searchHint = 2130969903;

  public static int selectType = 2130969910;

  public static int showTextBtn = 2130969935;

  public static int singleLine = 2130969950;

  /**
   * The five star names take five consecutive ids, 2130970036 through 2130970040.
   */
  public static int starCount = 2130970036;

  public static int starDistance = 2130970037;

  public static int starEmpty = 2130970038;

  public static int starFill = 2130970039;

  public static int starSize = 2130970040;

  public static int strokeColor = 2130970057;

  public static int strokeThickness = 2130970058;

  public static int strokeWidth = 2130970059;

  public static int suffixColor = 2130970068;

  public static int tabType = 2130970105;

  public static int tagColor = 2130970107;

  public static int tagRadius = 2130970108;

  public static int tailTextColor = 2130970109;

  public static int textPaddingH = 2130970153;

  public static int textPaddingV = 2130970154;

  public static int text_color_normal = 2130970158;

  public static int text_color_pressed = 2130970159;

  public static int text_size_normal = 2130970160;

  public static int text_size_pressed = 2130970161;

  /**
   * title at 2130970188 is followed by title_color at 2130970201; an underscore sorts after the
   * end of the shorter name, so title comes first.
   */
  public static int title = 2130970188;

  public static int title_color = 2130970201;

  public static int title_text_color = 2130970202;

  public static int toggleOffColor = 2130970203;

  public static int toggleOnColor = 2130970204;

  public static int topLeftRadius = 2130970212;

  public static int topRightRadius = 2130970213;

  public static int ttv_TruncateKeyword = 2130970240;

  public static int unFoldText = 2130970241;

  public static int unlike_drawable = 2130970242;

  public static int verticalSpacing = 2130970252;

  /**
   * wordMargin holds the highest id in the class, 2130970293, while the first field,
   * RCCornerRadiusNew, holds the lowest, 2130968576.
   */
  public static int wordMargin = 2130970293;

  /**
   * The constructor is private and the class final, so the class is used only through its static
   * fields.
   */
  private R$attr() {}
}
