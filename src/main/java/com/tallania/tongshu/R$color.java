/*
 * Assigns each color resource name a compile-time int ID, which callers pass to resource lookups
 * in place of a color value. The 140 fields cover 0x7f070000 to 0x7f07008b with no gap and no
 * repeat. The names run alphabetically, so neighbouring lines rarely hold neighbouring IDs. As
 * with the other resource classes, the values are inlined into any code that reads them.
 */
package com.tallania.tongshu;

public final class R$color {
    /**
     * age_color is 0x7f070058 while the field after it is 0x7f07004f. To find which name owns a
     * given ID, search the values rather than relying on position.
     */
    public static final int age_color = 0x7f070058;
    public static final int arrow_push_tip = 0x7f07004f;
    public static final int author_text = 0x7f07002d;
    public static final int back_color = 0x7f070054;
    public static final int bg = 0x7f070033;
    public static final int bg_click_color = 0x7f070041;
    public static final int bg_color = 0x7f070042;
    /**
     * black, white and the other plain color names hold IDs, not ARGB values. black being
     * 0x7f07000a says nothing about its shade, which is stored in the resource the ID points to.
     */
    public static final int black = 0x7f07000a;
    public static final int blue = 0x7f070012;
    /**
     * The three bright_foreground_light entries take 0x7f070025 to 0x7f070027, but by value the
     * inverse variant sits between the plain one and the disabled one.
     */
    public static final int bright_foreground_light = 0x7f070025;
    public static final int bright_foreground_light_disabled = 0x7f070027;
    public static final int bright_foreground_light_inverse = 0x7f070026;
    public static final int button_pressed = 0x7f07005c;
    public static final int catalog_color = 0x7f070057;
    public static final int catalog_gray = 0x7f070055;
    public static final int click_gray = 0x7f070051;
    public static final int common_bk_color = 0x7f07005b;
    public static final int cyan = 0x7f07001a;
    public static final int deep_black = 0x7f070053;
    /**
     * These three share a prefix and occupy 0x7f070087 to 0x7f070089, just below the two highest
     * IDs.
     */
    public static final int default_title_indicator_footer_color = 0x7f070087;
    public static final int default_title_indicator_selected_color = 0x7f070088;
    public static final int default_title_indicator_text_color = 0x7f070089;
    public static final int detail_back = 0x7f07001c;
    public static final int detail_gray = 0x7f07001b;
    /**
     * The four dim_foreground_light entries run from 0x7f070028 to 0x7f07002b in the same order as
     * listed.
     */
    public static final int dim_foreground_light = 0x7f070028;
    public static final int dim_foreground_light_disabled = 0x7f070029;
    public static final int dim_foreground_light_inverse = 0x7f07002a;
    public static final int dim_foreground_light_inverse_disabled = 0x7f07002b;
    public static final int divider_color = 0x7f070043;
    public static final int face_bg = 0x7f07002e;
    public static final int fensi = 0x7f070011;
    /**
     * frame_button_text_light is 0x7f07008a, far from frame_button_text_nor at 0x7f07002f and
     * frame_button_text_select at 0x7f070030, so similar names do not imply nearby IDs.
     */
    public static final int frame_button_text_light = 0x7f07008a;
    public static final int frame_button_text_nor = 0x7f07002f;
    public static final int frame_button_text_select = 0x7f070030;
    /**
     * full_transparent, half_transparent, transparent and trans end in 0x1d, 0x1e, 0x21 and 0x22,
     * making them four distinct IDs. Sharing a word in the name does not make them the same
     * resource.
     */
    public static final int full_transparent = 0x7f07001d;
    public static final int gold = 0x7f07000e;
    public static final int gray = 0x7f07000b;
    public static final int grayslate = 0x7f070018;
    public static final int graywhite = 0x7f070017;
    public static final int green = 0x7f070010;
    public static final int half_transparent = 0x7f07001e;
    public static final int head_text = 0x7f07002c;
    public static final int hight_light = 0x7f07004c;
    public static final int join_color = 0x7f070059;
    public static final int lemonyellow = 0x7f070016;
    public static final int light_gray = 0x7f07001f;
    public static final int lightblue = 0x7f070019;
    public static final int lighter_gray = 0x7f070045;
    /**
     * The nine listitem_ entries span 0x7f070035 to 0x7f07003d, but not in name order:
     * listitem_transparent is the lowest.
     */
    public static final int listitem_black = 0x7f070036;
    public static final int listitem_blue = 0x7f070038;
    public static final int listitem_gray = 0x7f070039;
    public static final int listitem_green = 0x7f07003a;
    public static final int listitem_greenyellow = 0x7f07003b;
    public static final int listitem_school_blue = 0x7f07003d;
    public static final int listitem_transparent = 0x7f070035;
    public static final int listitem_white = 0x7f070037;
    public static final int listitem_yellow = 0x7f07003c;
    public static final int login_hit = 0x7f070050;
    public static final int more_nick = 0x7f070046;
    public static final int msg_detail_content = 0x7f070034;
    /**
     * The 42 entries with this prefix form the block 0x7f07005d to 0x7f070086 (0x86 − 0x5d + 1 =
     * 42), the largest contiguous prefix run in this class.
     */
    public static final int munion_actionbar_bg = 0x7f070072;
    public static final int munion_actionbar_text_color = 0x7f070073;
    public static final int munion_banner_background = 0x7f07005d;
    public static final int munion_black = 0x7f07006a;
    public static final int munion_bottom_bar_background = 0x7f07007c;
    public static final int munion_bottom_bar_line_color = 0x7f070077;
    public static final int munion_bottom_button_sync_start_click = 0x7f070082;
    public static final int munion_botton_button_sync_start_normal = 0x7f070083;
    public static final int munion_color_bottom_bar_text_normal = 0x7f07006b;
    public static final int munion_color_bottom_bar_text_selected = 0x7f07006c;
    /**
     * Here color_text_normal (0x7f070069) comes after color_text_selected (0x7f070068) by value,
     * even though it is listed first.
     */
    public static final int munion_color_text_normal = 0x7f070069;
    public static final int munion_color_text_selected = 0x7f070068;
    public static final int munion_error_btn_background_click = 0x7f070070;
    public static final int munion_error_btn_normal = 0x7f07006f;
    public static final int munion_error_btn_stroke = 0x7f070071;
    public static final int munion_error_subtitle = 0x7f07006e;
    public static final int munion_error_title = 0x7f07006d;
    public static final int munion_fav_banner_background = 0x7f07005e;
    public static final int munion_gray = 0x7f07005f;
    public static final int munion_indicator_background = 0x7f070084;
    public static final int munion_indicator_text_color = 0x7f070085;
    public static final int munion_indicator_text_color_selected = 0x7f070086;
    public static final int munion_myunion_logout_color = 0x7f070075;
    public static final int munion_myunion_logout_press_color = 0x7f070076;
    public static final int munion_myunion_username_color = 0x7f070074;
    public static final int munion_paint_color_green = 0x7f070060;
    public static final int munion_paint_color_red = 0x7f070061;
    public static final int munion_pattern_title_color_gray = 0x7f070064;
    public static final int munion_pattern_title_color_green = 0x7f070062;
    public static final int munion_pattern_title_color_red = 0x7f070063;
    public static final int munion_price_color = 0x7f070065;
    public static final int munion_price_color_header = 0x7f070066;
    public static final int munion_slide_delete_click_background = 0x7f07007d;
    public static final int munion_slide_delete_normal_background = 0x7f07007e;
    public static final int munion_slide_undo_click_background = 0x7f070080;
    public static final int munion_slide_undo_normal_background = 0x7f07007f;
    public static final int munion_slide_undo_text_color = 0x7f070081;
    public static final int munion_sync_switch_button_background_checked = 0x7f070078;
    public static final int munion_sync_switch_button_background_unchecked = 0x7f070079;
    public static final int munion_sync_switch_button_text_checked = 0x7f07007a;
    public static final int munion_sync_switch_button_text_unchecked = 0x7f07007b;
    public static final int munion_title_bar_color = 0x7f070067;
    public static final int notice_name = 0x7f07003e;
    public static final int orange = 0x7f070015;
    public static final int person_center_bg = 0x7f070040;
    public static final int personal_gray = 0x7f07000c;
    public static final int pink = 0x7f070014;
    public static final int position_text = 0x7f07004b;
    public static final int purple = 0x7f070013;
    public static final int qianyue = 0x7f07005a;
    public static final int red = 0x7f07000d;
    public static final int reply = 0x7f070052;
    public static final int reply_bg = 0x7f070044;
    public static final int ruler_text = 0x7f07004a;
    /**
     * The nine entries with this prefix hold the lowest IDs, 0x7f070000 to 0x7f070008, and the
     * range starts with the white entry among them.
     */
    public static final int smssdk_black = 0x7f070007;
    public static final int smssdk_gray = 0x7f070008;
    public static final int smssdk_gray_press = 0x7f070001;
    public static final int smssdk_lv_item_divider = 0x7f070006;
    public static final int smssdk_lv_item_selector = 0x7f070005;
    public static final int smssdk_lv_title_color = 0x7f070004;
    public static final int smssdk_lv_tv_color = 0x7f070003;
    public static final int smssdk_transparent = 0x7f070002;
    public static final int smssdk_white = 0x7f070000;
    public static final int sns_link_color = 0x7f07004e;
    public static final int sns_word_color = 0x7f07004d;
    public static final int test_bg = 0x7f070024;
    public static final int test_bottom_bg = 0x7f070048;
    public static final int test_btn_txt_color = 0x7f070049;
    public static final int test_top_bg = 0x7f070047;
    public static final int text_color_gray = 0x7f070020;
    public static final int text_color_orange = 0x7f07003f;
    /**
     * titlebar_action_item_color, at 0x7f07008b, is the highest ID in this class.
     */
    public static final int titlebar_action_item_color = 0x7f07008b;
    public static final int topic_frame_button_text_nor = 0x7f070032;
    public static final int topic_frame_button_text_select = 0x7f070031;
    public static final int trans = 0x7f070022;
    public static final int transparent = 0x7f070021;
    public static final int tt = 0x7f070023;
    public static final int txt_default_color = 0x7f070056;
    /**
     * white (0x7f070009) comes directly after the nine lowest IDs and directly before black
     * (0x7f07000a).
     */
    public static final int white = 0x7f070009;
    public static final int yellow = 0x7f07000f;
}
