/*
 * Lists array resource IDs as compile-time int constants, which are inlined into calling classes
 * when those classes are compiled.
 */
package com.tallania.tongshu;

public final class R$array {
    /**
     * Names are sorted but values are not. These three sit at 0x7f06001a to 0x7f06001c, after the
     * 26 country-group IDs, so a line's position says nothing about its value.
     */
    public static final int main_head_titles = 0x7f06001a;
    public static final int preference_entries_iat_rate = 0x7f06001b;
    public static final int preference_values_iat_rate = 0x7f06001c;
    /**
     * There is one ID per letter from a to z, and the low bits equal the letter's index: group_a
     * is 0x7f060000 and group_z is 0x7f060019, that is 25.
     */
    public static final int smssdk_country_group_a = 0x7f060000;
    public static final int smssdk_country_group_b = 0x7f060001;
    public static final int smssdk_country_group_c = 0x7f060002;
    public static final int smssdk_country_group_d = 0x7f060003;
    public static final int smssdk_country_group_e = 0x7f060004;
    public static final int smssdk_country_group_f = 0x7f060005;
    public static final int smssdk_country_group_g = 0x7f060006;
    public static final int smssdk_country_group_h = 0x7f060007;
    public static final int smssdk_country_group_i = 0x7f060008;
    public static final int smssdk_country_group_j = 0x7f060009;
    public static final int smssdk_country_group_k = 0x7f06000a;
    public static final int smssdk_country_group_l = 0x7f06000b;
    public static final int smssdk_country_group_m = 0x7f06000c;
    public static final int smssdk_country_group_n = 0x7f06000d;
    public static final int smssdk_country_group_o = 0x7f06000e;
    public static final int smssdk_country_group_p = 0x7f06000f;
    public static final int smssdk_country_group_q = 0x7f060010;
    public static final int smssdk_country_group_r = 0x7f060011;
    public static final int smssdk_country_group_s = 0x7f060012;
    public static final int smssdk_country_group_t = 0x7f060013;
    public static final int smssdk_country_group_u = 0x7f060014;
    public static final int smssdk_country_group_v = 0x7f060015;
    public static final int smssdk_country_group_w = 0x7f060016;
    public static final int smssdk_country_group_x = 0x7f060017;
    public static final int smssdk_country_group_y = 0x7f060018;
    public static final int smssdk_country_group_z = 0x7f060019;
}
