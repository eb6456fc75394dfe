/*
 * Holds, for each custom view or attribute group, an int array of attribute identifiers plus int
 * index fields that name positions in that array. In Android's usual pattern, an array is passed
 * to obtainStyledAttributes, and each value is then read from the returned TypedArray with the
 * matching index. An index therefore means something only against its own array. Index fields
 * written without an initializer are 0 by Java default and select the first entry. No logic runs
 * here; the class only supplies these values.
 */
package com.meta.box;

/**
 * Every member is static, and the constructor is private, so the class is never instantiated or
 * subclassed. The fields are not final, so they are not compile-time constants: each read fetches
 * the current value from this class at run time, and they cannot serve as switch case labels.
 */
public final class R$styleable {
    /**
     * Seven entries, matched by indices 0 through 6 below; for example AsyncImageViewNew_RCMaskNew
     * is 3, which selects 2130968582.
     */
    public static int[] AsyncImageViewNew = {2130968576, 2130968577, 2130968581, 2130968582, 2130968584, 2130968585, 2130968586};
    /**
     * No initializer, so Java sets it to 0 and it names the first slot of AsyncImageViewNew; the
     * same default applies to every index field written without a value.
     */
    public static int AsyncImageViewNew_RCCornerRadiusNew;
    public static int AsyncImageViewNew_RCDefDrawableNew = 1;
    public static int AsyncImageViewNew_RCImageNew = 2;
    public static int AsyncImageViewNew_RCMaskNew = 3;
    public static int AsyncImageViewNew_RCMinShortSideSizeNew = 4;
    public static int AsyncImageViewNew_RCMinSizeNew = 5;
    public static int AsyncImageViewNew_RCShapeNew = 6;
    /**
     * Single-entry array; its lone index AutoLinkTextView_RCMaxWidth is 0 by default, and any
     * other index would fall outside it.
     */
    public static int[] AutoLinkTextView = {2130968583};
    public static int AutoLinkTextView_RCMaxWidth;
    public static int[] AutoSizeTextView = {2130969657};
    public static int AutoSizeTextView_minTxtSize;
    /**
     * Five entries; CircleProgressBar_reachedHeight is 4, the last valid position, which reads
     * 2130969862.
     */
    public static int[] CircleProgressBar = {2130968835, 2130969016, 2130969018, 2130969861, 2130969862};
    public static int CircleProgressBar_circleBarRadius;
    public static int CircleProgressBar_defaultColor = 1;
    public static int CircleProgressBar_defaultHeight = 2;
    public static int CircleProgressBar_reachedColor = 3;
    public static int CircleProgressBar_reachedHeight = 4;
    /**
     * Four entries; CollapseTextView_suffixColor, at 3, reads 2130970068, the only value here
     * outside the 2130968xxx range.
     */
    public static int[] CollapseTextView = {2130968868, 2130968870, 2130969123, 2130970068};
    public static int CollapseTextView_collapsedLines;
    public static int CollapseTextView_collapsedText = 1;
    public static int CollapseTextView_expandedText = 2;
    public static int CollapseTextView_suffixColor = 3;
    /**
     * Fifteen consecutive values from 2130969799 to 2130969813, so valid indices run 0 to 14;
     * DownloadProgressButton_progress_btn_text_size is 13 and reads 2130969812, the next-to-last
     * value.
     */
    public static int[] DownloadProgressButton = {2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813};
    public static int DownloadProgressButton_progress_btn_background_color;
    public static int DownloadProgressButton_progress_btn_background_second_color = 1;
    public static int DownloadProgressButton_progress_btn_border_width = 2;
    public static int DownloadProgressButton_progress_btn_current_text = 3;
    public static int DownloadProgressButton_progress_btn_idle_stroke = 4;
    public static int DownloadProgressButton_progress_btn_progress_dot_size = 5;
    public static int DownloadProgressButton_progress_btn_radius = 6;
    public static int DownloadProgressButton_progress_btn_show_bolder = 7;
    public static int DownloadProgressButton_progress_btn_text_bold = 8;
    public static int DownloadProgressButton_progress_btn_text_color = 9;
    public static int DownloadProgressButton_progress_btn_text_cover_color = 10;
    public static int DownloadProgressButton_progress_btn_text_drawable = 11;
    public static int DownloadProgressButton_progress_btn_text_drawable_padding_end = 12;
    public static int DownloadProgressButton_progress_btn_text_size = 13;
    public static int DownloadProgressButton_progress_btn_transparent_background = 14;
    /**
     * Eighteen consecutive values from 2130969101 to 2130969118, so each index equals its value
     * minus 2130969101; ExpandableTextView_etv_ToExpandHintColor, at 9, lines up with 2130969110.
     */
    public static int[] ExpandableTextView = {2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118};
    public static int ExpandableTextView_etv_EllipsisHint;
    public static int ExpandableTextView_etv_EnableToggle = 1;
    public static int ExpandableTextView_etv_ExtendClickScope = 2;
    public static int ExpandableTextView_etv_GapToExpandHint = 3;
    public static int ExpandableTextView_etv_GapToShrinkHint = 4;
    public static int ExpandableTextView_etv_InitState = 5;
    public static int ExpandableTextView_etv_MaxLinesOnShrink = 6;
    public static int ExpandableTextView_etv_ToExpandHint = 7;
    public static int ExpandableTextView_etv_ToExpandHintBold = 8;
    public static int ExpandableTextView_etv_ToExpandHintColor = 9;
    public static int ExpandableTextView_etv_ToExpandHintColorBgPressed = 10;
    public static int ExpandableTextView_etv_ToExpandHintOffset = 11;
    public static int ExpandableTextView_etv_ToExpandHintShow = 12;
    public static int ExpandableTextView_etv_ToShrinkHint = 13;
    public static int ExpandableTextView_etv_ToShrinkHintBold = 14;
    public static int ExpandableTextView_etv_ToShrinkHintColor = 15;
    public static int ExpandableTextView_etv_ToShrinkHintColorBgPressed = 16;
    public static int ExpandableTextView_etv_ToShrinkHintShow = 17;
    /**
     * Nine entries, matched by indices 0 to 8; FlowLayout_verticalSpacing, at 8, reads 2130970252.
     */
    public static int[] FlowLayout = {2130968685, 2130969267, 2130969312, 2130969329, 2130969330, 2130969565, 2130970153, 2130970154, 2130970252};
    public static int FlowLayout_backgroundResource;
    public static int FlowLayout_horizontalSpacing = 1;
    public static int FlowLayout_itemColor = 2;
    public static int FlowLayout_itemSize = 3;
    public static int FlowLayout_itemSpacing = 4;
    public static int FlowLayout_lineSpacing = 5;
    public static int FlowLayout_textPaddingH = 6;
    public static int FlowLayout_textPaddingV = 7;
    public static int FlowLayout_verticalSpacing = 8;
    public static int[] FocusableScrollView = {2130969172};
    public static int FocusableScrollView_focusAt;
    /**
     * Seven entries; FolderTextView_unFoldText, at 6, reads 2130970241, and
     * FolderTextView_canFoldAgain, at 0, reads 2130968780.
     */
    public static int[] FolderTextView = {2130968780, 2130969173, 2130969174, 2130969209, 2130969302, 2130970109, 2130970241};
    public static int FolderTextView_canFoldAgain;
    public static int FolderTextView_foldLine = 1;
    public static int FolderTextView_foldText = 2;
    public static int FolderTextView_hasLongClick = 3;
    public static int FolderTextView_isExpand = 4;
    public static int FolderTextView_tailTextColor = 5;
    public static int FolderTextView_unFoldText = 6;
    /**
     * GameLoadingView and SweepLoadingView share three values, yet GameLoadingView_radius is 3
     * while SweepLoadingView_radius is 1, and both reach 2130969846. An index must therefore be
     * used with the array it was named for, or it reads the wrong attribute or runs past the end.
     */
    public static int[] GameLoadingView = {2130968679, 2130969582, 2130969645, 2130969846, 2130970059};
    public static int GameLoadingView_backgroundColor;
    public static int GameLoadingView_loadRoundRadius = 1;
    public static int GameLoadingView_maxProgress = 2;
    public static int GameLoadingView_radius = 3;
    public static int GameLoadingView_strokeWidth = 4;
    /**
     * One entry, so GameWelfareLayout_bottom_space_height can only be the default 0.
     */
    public static int[] GameWelfareLayout = {2130968752};
    public static int GameWelfareLayout_bottom_space_height;
    public static int[] HonorLabelView = {2130969261, 2130969262, 2130969263, 2130969264, 2130969265};
    public static int HonorLabelView_honorImageSize;
    public static int HonorLabelView_honorImgLeftMargin = 1;
    public static int HonorLabelView_honorImgRightMargin = 2;
    public static int HonorLabelView_honorNameColor = 3;
    public static int HonorLabelView_honorNameSize = 4;
    /**
     * Three entries; KsgLikeView_ksg_enter_duration, at 2, reads 2130969448.
     */
    public static int[] KsgLikeView = {2130969446, 2130969447, 2130969448};
    public static int KsgLikeView_ksg_curve_duration;
    public static int KsgLikeView_ksg_default_image = 1;
    public static int KsgLikeView_ksg_enter_duration = 2;
    /**
     * Eighteen entries whose values are not consecutive, so positions cannot be worked out by
     * subtraction; LabelsView_wordMargin, at 17, reads 2130970293.
     */
    public static int[] LabelsView = {2130969303, 2130969309, 2130969450, 2130969454, 2130969455, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969564, 2130969640, 2130969644, 2130969910, 2130969950, 2130970293};
    public static int LabelsView_isIndicator;
    public static int LabelsView_isTextBold = 1;
    public static int LabelsView_labelBackground = 2;
    public static int LabelsView_labelTextColor = 3;
    public static int LabelsView_labelTextHeight = 4;
    public static int LabelsView_labelTextPadding = 5;
    public static int LabelsView_labelTextPaddingBottom = 6;
    public static int LabelsView_labelTextPaddingLeft = 7;
    public static int LabelsView_labelTextPaddingRight = 8;
    public static int LabelsView_labelTextPaddingTop = 9;
    public static int LabelsView_labelTextSize = 10;
    public static int LabelsView_labelTextWidth = 11;
    public static int LabelsView_lineMargin = 12;
    public static int LabelsView_maxColumns = 13;
    public static int LabelsView_maxLines = 14;
    public static int LabelsView_selectType = 15;
    public static int LabelsView_singleLine = 16;
    public static int LabelsView_wordMargin = 17;
    /**
     * Eleven entries, matched by indices 0 to 10; LikeButton_unlike_drawable, at 10, reads
     * 2130970242.
     */
    public static int[] LikeButton = {2130968651, 2130968841, 2130968842, 2130969044, 2130969045, 2130969278, 2130969279, 2130969310, 2130969560, 2130969561, 2130970242};
    public static int LikeButton_anim_scale_factor;
    public static int LikeButton_circle_end_color = 1;
    public static int LikeButton_circle_start_color = 2;
    public static int LikeButton_dots_primary_color = 3;
    public static int LikeButton_dots_secondary_color = 4;
    public static int LikeButton_icon_size = 5;
    public static int LikeButton_icon_type = 6;
    public static int LikeButton_is_enabled = 7;
    public static int LikeButton_like_drawable = 8;
    public static int LikeButton_liked = 9;
    public static int LikeButton_unlike_drawable = 10;
    public static int[] LoadingView = {2130969079, 2130969080};
    public static int LoadingView_emptyTextColor;
    public static int LoadingView_emptyTextSize = 1;
    /**
     * Twenty consecutive values from 2130969817 to 2130969836; MNPasswordEditText_psw_text_color,
     * at 19, reads the last one, 2130969836.
     */
    public static int[] MNPasswordEditText = {2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836};
    public static int MNPasswordEditText_psw_background_color;
    public static int MNPasswordEditText_psw_border_color = 1;
    public static int MNPasswordEditText_psw_border_radius = 2;
    public static int MNPasswordEditText_psw_border_selected_color = 3;
    public static int MNPasswordEditText_psw_border_width = 4;
    public static int MNPasswordEditText_psw_cover_bitmap_id = 5;
    public static int MNPasswordEditText_psw_cover_bitmap_width = 6;
    public static int MNPasswordEditText_psw_cover_circle_color = 7;
    public static int MNPasswordEditText_psw_cover_circle_radius = 8;
    public static int MNPasswordEditText_psw_cover_text = 9;
    public static int MNPasswordEditText_psw_cursor_color = 10;
    public static int MNPasswordEditText_psw_cursor_corner_radius = 11;
    public static int MNPasswordEditText_psw_cursor_height = 12;
    public static int MNPasswordEditText_psw_cursor_width = 13;
    public static int MNPasswordEditText_psw_item_margin = 14;
    public static int MNPasswordEditText_psw_mode = 15;
    public static int MNPasswordEditText_psw_show_cursor = 16;
    public static int MNPasswordEditText_psw_single_width = 17;
    public static int MNPasswordEditText_psw_style = 18;
    public static int MNPasswordEditText_psw_text_color = 19;
    /**
     * One entry, read through MaxHeightRecyclerView_maxHeight, which defaults to 0.
     */
    public static int[] MaxHeightRecyclerView = {2130969641};
    public static int MaxHeightRecyclerView_maxHeight;
    public static int[] MetaSearchView = {2130969903, 2130969935};
    public static int MetaSearchView_searchHint;
    public static int MetaSearchView_showTextBtn = 1;
    /**
     * MetaSwitch is declared here, but its indices MetaSwitch_checked and MetaSwitch_checkedColor
     * come after the MetaSwitchCompat group. The order is harmless because each field is
     * initialized on its own and none reads another.
     */
    public static int[] MetaSwitch = {2130968804, 2130968807};
    /**
     * Four entries; MetaSwitchCompat_toggleOnColor, at 3, reads 2130970204.
     */
    public static int[] MetaSwitchCompat = {2130968739, 2130968740, 2130970203, 2130970204};
    public static int MetaSwitchCompat_bgOffColor;
    public static int MetaSwitchCompat_bgOnColor = 1;
    public static int MetaSwitchCompat_toggleOffColor = 2;
    public static int MetaSwitchCompat_toggleOnColor = 3;
    public static int MetaSwitch_checked;
    public static int MetaSwitch_checkedColor = 1;
    public static int[] MgsTabLayout = {2130970105};
    public static int MgsTabLayout_tabType;
    /**
     * Five consecutive values; MyRatingBar_starSize, at 4, reads 2130970040.
     */
    public static int[] MyRatingBar = {2130970036, 2130970037, 2130970038, 2130970039, 2130970040};
    public static int MyRatingBar_starCount;
    public static int MyRatingBar_starDistance = 1;
    public static int MyRatingBar_starEmpty = 2;
    public static int MyRatingBar_starFill = 3;
    public static int MyRatingBar_starSize = 4;
    public static int[] NoPaddingTextView = {2130969872};
    public static int NoPaddingTextView_removeDefaultPadding;
    public static int[] PasswordLayout = {2130969295, 2130969297};
    public static int PasswordLayout_indicatorFillBg;
    public static int PasswordLayout_indicatorNormalBg = 1;
    /**
     * PinEntryEditText indices 0 to 2 are declared before the array they index, which does not
     * matter since no initializer here refers to another field;
     * PinEntryEditText_pinCharacterSpacing, at 2, reads 2130969756.
     */
    public static int PinEntryEditText_pinAnimationType;
    public static int PinEntryEditText_pinBackgroundDrawable = 1;
    public static int PinEntryEditText_pinCharacterSpacing = 2;
    /**
     * Seven consecutive values; PinEntryEditText_pinTextBottomPadding, at 6, reads 2130969760.
     */
    public static int[] PinEntryEditText = {2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760};
    public static int PinEntryEditText_pinLineColors = 3;
    public static int PinEntryEditText_pinLineStroke = 4;
    public static int PinEntryEditText_pinLineStrokeSelected = 5;
    public static int PinEntryEditText_pinTextBottomPadding = 6;
    /**
     * The RatingView array sits here, but its index fields follow the RichEditText group;
     * RatingView_ratingSize, at 7, reads 2130969860, its last entry.
     */
    public static int[] RatingView = {2130969850, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860};
    /**
     * Eight entries; RichEditText_et_min_length, at 7, reads 2130969100.
     */
    public static int[] RichEditText = {2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969099, 2130969100};
    public static int RichEditText_editor_headline_text_size;
    public static int RichEditText_editor_image_radius = 1;
    public static int RichEditText_editor_show_gif_mark = 2;
    public static int RichEditText_editor_show_long_image_mark = 3;
    public static int RichEditText_editor_show_video_mark = 4;
    public static int RichEditText_editor_video_mark_resource_id = 5;
    public static int RichEditText_et_max_length = 6;
    public static int RichEditText_et_min_length = 7;
    public static int RatingView_rating;
    public static int RatingView_ratingCount = 1;
    public static int RatingView_ratingEmpty = 2;
    public static int RatingView_ratingFilled = 3;
    public static int RatingView_ratingHalf = 4;
    public static int RatingView_ratingIsIndicator = 5;
    public static int RatingView_ratingMargin = 6;
    public static int RatingView_ratingSize = 7;
    /**
     * Six entries; RoundImageView_rightTopAngle, at 5, reads 2130969880.
     */
    public static int[] RoundImageView = {2130968650, 2130969269, 2130969555, 2130969556, 2130969878, 2130969880};
    public static int RoundImageView_angle;
    public static int RoundImageView_ic_radius = 1;
    public static int RoundImageView_leftBottomAngle = 2;
    public static int RoundImageView_leftTopAngle = 3;
    public static int RoundImageView_rightBottomAngle = 4;
    public static int RoundImageView_rightTopAngle = 5;
    /**
     * Five entries; RoundImageViewV2_topRightRadius, at 4, reads 2130970213.
     */
    public static int[] RoundImageViewV2 = {2130968747, 2130968749, 2130968932, 2130970212, 2130970213};
    public static int RoundImageViewV2_bottomLeftRadius;
    public static int RoundImageViewV2_bottomRightRadius = 1;
    public static int RoundImageViewV2_cornerRadii = 2;
    public static int RoundImageViewV2_topLeftRadius = 3;
    public static int RoundImageViewV2_topRightRadius = 4;
    /**
     * Six entries; SettingLineView_title_color, at 5, reads 2130970201.
     */
    public static int[] SettingLineView = {2130968663, 2130969026, 2130969027, 2130969041, 2130969557, 2130970201};
    public static int SettingLineView_arrow_visibility;
    public static int SettingLineView_desc = 1;
    public static int SettingLineView_desc_color = 2;
    public static int SettingLineView_divider_visibility = 3;
    public static int SettingLineView_left_title = 4;
    public static int SettingLineView_title_color = 5;
    /**
     * Five entries; SideIndexBar_text_size_pressed, at 4, reads 2130970161.
     */
    public static int[] SideIndexBar = {2130969337, 2130970158, 2130970159, 2130970160, 2130970161};
    public static int SideIndexBar_item_size_height;
    public static int SideIndexBar_text_color_normal = 1;
    public static int SideIndexBar_text_color_pressed = 2;
    public static int SideIndexBar_text_size_normal = 3;
    public static int SideIndexBar_text_size_pressed = 4;
    /**
     * Twelve entries, matched by indices 0 to 11; SmallBallLoadingView_scaleStartFraction, at 11,
     * reads 2130969890.
     */
    public static int[] SmallBallLoadingView = {2130968875, 2130968876, 2130969065, 2130969199, 2130969605, 2130969659, 2130969742, 2130969847, 2130969848, 2130969886, 2130969888, 2130969890};
    public static int SmallBallLoadingView_color1;
    public static int SmallBallLoadingView_color2 = 1;
    public static int SmallBallLoadingView_durations = 2;
    public static int SmallBallLoadingView_gap = 3;
    public static int SmallBallLoadingView_ltrScale = 4;
    public static int SmallBallLoadingView_mixColor = 5;
    public static int SmallBallLoadingView_pauseDuration = 6;
    public static int SmallBallLoadingView_radius1 = 7;
    public static int SmallBallLoadingView_radius2 = 8;
    public static int SmallBallLoadingView_rtlScale = 9;
    public static int SmallBallLoadingView_scaleEndFraction = 10;
    public static int SmallBallLoadingView_scaleStartFraction = 11;
    public static int[] StrokeTextView = {2130970057, 2130970058};
    public static int StrokeTextView_strokeColor;
    public static int StrokeTextView_strokeThickness = 1;
    /**
     * Each value here also appears in GameLoadingView. SweepLoadingView_backgroundColor matches at
     * index 0, but strokeWidth is 2 here and 4 there, so the two index sets are not
     * interchangeable.
     */
    public static int[] SweepLoadingView = {2130968679, 2130969846, 2130970059};
    public static int SweepLoadingView_backgroundColor;
    public static int SweepLoadingView_radius = 1;
    public static int SweepLoadingView_strokeWidth = 2;
    public static int[] TagTextView = {2130970107, 2130970108};
    public static int TagTextView_tagColor;
    public static int TagTextView_tagRadius = 1;
    /**
     * Eleven entries; TitleBarLayout_title, at 9, reads 2130970188.
     */
    public static int[] TitleBarLayout = {2130968676, 2130968677, 2130968690, 2130969040, 2130969301, 2130969304, 2130969307, 2130969308, 2130969879, 2130970188, 2130970202};
    public static int TitleBarLayout_back_icon;
    public static int TitleBarLayout_back_icon_tint = 1;
    public static int TitleBarLayout_background_color = 2;
    public static int TitleBarLayout_divider_color = 3;
    public static int TitleBarLayout_isDividerVisible = 4;
    public static int TitleBarLayout_isLeftIconVisible = 5;
    public static int TitleBarLayout_isNavigationUpIconVisible = 6;
    public static int TitleBarLayout_isRightIconVisible = 7;
    public static int TitleBarLayout_rightIcon = 8;
    public static int TitleBarLayout_title = 9;
    public static int TitleBarLayout_title_text_color = 10;
    public static int[] TruncateTextView = {2130970240};
    public static int TruncateTextView_ttv_TruncateKeyword;
    public static int[] VideoBufferingView = {2130968765};
    public static int VideoBufferingView_bufferLineColor;
    /**
     * Two entries; outlineAttrs_outlineWidth, at 1, reads 2130969720.
     */
    public static int[] outlineAttrs = {2130969719, 2130969720};
    public static int outlineAttrs_outlineColor;
    public static int outlineAttrs_outlineWidth = 1;

    /**
     * Private and empty, so no instance can be created from outside; the class only serves its
     * static fields.
     */
    private R$styleable() {
    }
}
