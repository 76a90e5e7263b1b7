/*
 * Holds integer resource IDs starting at 0x7F0C0000, whose values Resources.getInteger returns at
 * runtime.
 */
package com.tallania.tongshu;

public final class R$integer {
    public static final int default_title_indicator_footer_indicator_style = 2131492864;
    public static final int default_title_indicator_line_position = 2131492865;

    public R$integer() {
    }
}
