/*
 * Maps each animation resource name to its integer ID as a public static final int. The
 * initializers are constant expressions, so javac copies these values into every class that reads
 * them, and a changed ID only takes effect once those classes are recompiled. The class is final
 * and holds no instance state; only its static fields are used. All 52 of them share the 0x7f04
 * high half.
 */
package com.tallania.tongshu;

public final class R$anim {
    /**
     * IDs follow the same order as the names. alpha_in starts at 0x7f040000 and each following
     * line adds one, ending with yy_mai_animation at 0x7f040033, which is 51 and so the 52nd
     * entry. If two fields held the same value, both names would resolve to one resource.
     */
    public static final int alpha_in = 0x7f040000;
    public static final int alpha_out = 0x7f040001;
    public static final int base_slide_remain = 0x7f040002;
    public static final int base_slide_right_in = 0x7f040003;
    public static final int base_slide_right_out = 0x7f040004;
    public static final int fade_in = 0x7f040005;
    public static final int fade_in2 = 0x7f040006;
    public static final int fade_out = 0x7f040007;
    public static final int fade_out2 = 0x7f040008;
    public static final int hold = 0x7f040009;
    /**
     * in (0x7f04000a) and out (0x7f040014) are separate IDs ten apart rather than adjacent,
     * because numbering follows alphabetical position.
     */
    public static final int in = 0x7f04000a;
    public static final int list_anim_layout = 0x7f04000b;
    public static final int loading = 0x7f04000c;
    public static final int main_show = 0x7f04000d;
    public static final int munion_push_in_left = 0x7f04000e;
    public static final int munion_push_in_right = 0x7f04000f;
    public static final int munion_push_out_left = 0x7f040010;
    public static final int munion_push_out_right = 0x7f040011;
    public static final int none = 0x7f040012;
    public static final int openanimation = 0x7f040013;
    public static final int out = 0x7f040014;
    public static final int push_bottom_in = 0x7f040015;
    public static final int push_bottom_out = 0x7f040016;
    public static final int push_left_in = 0x7f040017;
    public static final int push_left_out = 0x7f040018;
    public static final int sectionbook_in = 0x7f040019;
    public static final int sectionbook_out = 0x7f04001a;
    public static final int translucent_zoom_exit = 0x7f04001b;
    public static final int translucent_zoom_in = 0x7f04001c;
    public static final int translucent_zoom_out = 0x7f04001d;
    /**
     * The nineteen entries sharing this longer prefix keep the one-step pattern and span
     * 0x7f04001e to 0x7f040030 (0x30 − 0x1e + 1 = 19).
     */
    public static final int umeng_xp_cm_fade_in = 0x7f04001e;
    public static final int umeng_xp_cm_fade_out = 0x7f04001f;
    public static final int umeng_xp_cm_progressbar = 0x7f040020;
    public static final int umeng_xp_cm_ptf_slide_in_from_bottom = 0x7f040021;
    public static final int umeng_xp_cm_ptf_slide_in_from_top = 0x7f040022;
    public static final int umeng_xp_cm_ptf_slide_out_to_bottom = 0x7f040023;
    public static final int umeng_xp_cm_ptf_slide_out_to_top = 0x7f040024;
    public static final int umeng_xp_cm_push_up_in = 0x7f040025;
    public static final int umeng_xp_cm_push_up_out = 0x7f040026;
    public static final int umeng_xp_cm_slide_in_from_bottom = 0x7f040027;
    public static final int umeng_xp_cm_slide_in_from_left = 0x7f040028;
    public static final int umeng_xp_cm_slide_in_from_right = 0x7f040029;
    public static final int umeng_xp_cm_slide_in_from_top = 0x7f04002a;
    public static final int umeng_xp_cm_slide_out_from_bottom = 0x7f04002b;
    public static final int umeng_xp_cm_slide_out_from_left = 0x7f04002c;
    public static final int umeng_xp_cm_slide_out_from_right = 0x7f04002d;
    public static final int umeng_xp_cm_slide_out_from_top = 0x7f04002e;
    public static final int umeng_xp_cm_zoom_in = 0x7f04002f;
    public static final int umeng_xp_cm_zoom_out = 0x7f040030;
    public static final int vist_in = 0x7f040031;
    public static final int vist_out = 0x7f040032;
    public static final int yy_mai_animation = 0x7f040033;
}
