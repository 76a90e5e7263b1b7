/*
 * Gives each attribute resource an int constant that callers use to look up attribute values in
 * styles and themes. The 48 IDs fill 0x7f010000 to 0x7f01002f without a gap, but they run in a
 * different order from the alphabetical names.
 */
package com.tallania.tongshu;

public final class R$attr {
    /**
     * aspect holds the lowest ID, 0x7f010000.
     */
    public static final int aspect = 0x7f010000;
    /**
     * centered is 0x7f010021 although it is listed second. The footer and padding attributes are
     * numbered in their own order, so footerIndicatorStyle is 0x7f010028 yet sorts after
     * footerIndicatorHeight at 0x7f010029.
     */
    public static final int centered = 0x7f010021;
    public static final int clipPadding = 0x7f010025;
    public static final int default_show_cell_src = 0x7f010001;
    public static final int default_touch_cell_src = 0x7f010002;
    public static final int footerColor = 0x7f010026;
    public static final int footerIndicatorHeight = 0x7f010029;
    public static final int footerIndicatorStyle = 0x7f010028;
    public static final int footerIndicatorUnderlinePadding = 0x7f01002a;
    public static final int footerLineHeight = 0x7f010027;
    public static final int footerPadding = 0x7f01002b;
    public static final int indicator_code_lock_drag_direction_normal = 0x7f010006;
    public static final int indicator_code_lock_drag_direction_warn = 0x7f010007;
    public static final int indicator_code_lock_point_area_normal = 0x7f010004;
    public static final int indicator_code_lock_point_area_warn = 0x7f010005;
    public static final int indicator_lock_point_area_default = 0x7f010003;
    public static final int linePosition = 0x7f01002c;
    /**
     * The 19 attributes with this prefix hold the contiguous run 0x7f010008 to 0x7f01001a. The
     * lowest of them is ptrRefreshableViewBackground, not the first one listed.
     */
    public static final int ptrAdapterViewBackground = 0x7f010018;
    public static final int ptrAnimationStyle = 0x7f010014;
    public static final int ptrDrawable = 0x7f01000e;
    public static final int ptrDrawableBottom = 0x7f01001a;
    public static final int ptrDrawableEnd = 0x7f010010;
    public static final int ptrDrawableStart = 0x7f01000f;
    public static final int ptrDrawableTop = 0x7f010019;
    public static final int ptrHeaderBackground = 0x7f010009;
    public static final int ptrHeaderSubTextColor = 0x7f01000b;
    public static final int ptrHeaderTextAppearance = 0x7f010012;
    public static final int ptrHeaderTextColor = 0x7f01000a;
    public static final int ptrListViewExtrasEnabled = 0x7f010016;
    public static final int ptrMode = 0x7f01000c;
    public static final int ptrOverScroll = 0x7f010011;
    public static final int ptrRefreshableViewBackground = 0x7f010008;
    public static final int ptrRotateDrawableWhilePulling = 0x7f010017;
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010015;
    public static final int ptrShowIndicator = 0x7f01000d;
    public static final int ptrSubHeaderTextAppearance = 0x7f010013;
    public static final int selectedBold = 0x7f01002d;
    public static final int selectedColor = 0x7f010022;
    public static final int strokeWidth = 0x7f010023;
    public static final int titlePadding = 0x7f01002e;
    public static final int topPadding = 0x7f01002f;
    public static final int unselectedColor = 0x7f010024;
    /**
     * The six style attributes with this prefix take 0x7f01001b to 0x7f010020.
     * vpiTabPageIndicatorStyle is the lowest even though it is listed fourth.
     */
    public static final int vpiCirclePageIndicatorStyle = 0x7f01001c;
    public static final int vpiIconPageIndicatorStyle = 0x7f01001d;
    public static final int vpiLinePageIndicatorStyle = 0x7f01001e;
    public static final int vpiTabPageIndicatorStyle = 0x7f01001b;
    public static final int vpiTitlePageIndicatorStyle = 0x7f01001f;
    public static final int vpiUnderlinePageIndicatorStyle = 0x7f010020;
}
