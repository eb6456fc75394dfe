/*
 * Holds animator resource IDs, all with the 0x7f02 prefix and one public static int per name, for
 * loaders such as AnimatorInflater.loadAnimator. The private constructor leaves static reads as
 * the only access.
 */
package com.m7.imkfsdk;

public final class R$animator {

    /**
     * IDs start at entry 0x0001 and skip 0x0003 to 0x0009 before
     * linear_indeterminate_line1_head_interpolator, so look each ID up by its field name rather
     * than as an offset from the first.
     */
    public static int design_appbar_state_list_animator = 0x7f020001;

    public static int design_fab_hide_motion_spec = 0x7f020002;

    public static int design_fab_show_motion_spec = 0x7f020003;

    public static int linear_indeterminate_line1_head_interpolator = 0x7f02000a;

    public static int linear_indeterminate_line1_tail_interpolator = 0x7f02000b;

    public static int linear_indeterminate_line2_head_interpolator = 0x7f02000c;

    public static int linear_indeterminate_line2_tail_interpolator = 0x7f02000d;

    public static int mtrl_btn_state_list_anim = 0x7f02000e;

    public static int mtrl_btn_unelevated_state_list_anim = 0x7f02000f;

    public static int mtrl_card_state_list_anim = 0x7f020010;

    public static int mtrl_chip_state_list_anim = 0x7f020011;

    public static int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020012;

    public static int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020013;

    public static int mtrl_extended_fab_hide_motion_spec = 0x7f020014;

    public static int mtrl_extended_fab_show_motion_spec = 0x7f020015;

    /**
     * mtrl_extended_fab_state_list_animator and the motion specs around it are separate ints with
     * no link between them; code that needs both must read both fields.
     */
    public static int mtrl_extended_fab_state_list_animator = 0x7f020016;

    public static int mtrl_fab_hide_motion_spec = 0x7f020017;

    public static int mtrl_fab_show_motion_spec = 0x7f020018;

    public static int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020019;

    public static int mtrl_fab_transformation_sheet_expand_spec = 0x7f02001a;

    private R$animator() {
    }
}
