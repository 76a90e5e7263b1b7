/*
 * Holds the single boolean resource ID, 0x7f0d0000, as an int constant that is inlined into
 * callers at compile time.
 */
package com.tallania.tongshu;

public final class R$bool {
    public static final int default_title_indicator_selected_bold = 0x7f0d0000;
}
