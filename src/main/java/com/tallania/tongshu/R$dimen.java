/*
 * Maps dimension resource names to the integer IDs that Android resource lookups accept, one
 * public static final int per name. A caller passes a field such as title_height to
 * Resources.getDimension or getDimensionPixelSize and gets back a size converted to pixels for the
 * current display, so each field is a lookup key rather than a measurement. Each ID packs package
 * 0x7F, type 0x0A and an entry index in its low 16 bits, and the 149 fields use indexes 0 to 148.
 * As compile-time constants, their values are copied by Java into each class that reads them.
 */
package com.tallania.tongshu;

/**
 * Holds only static constants read as R$dimen.name, so no instance is needed to use any of them.
 */
public final class R$dimen {
    /**
     * Entry 0 and the lowest value: 2131361792 is 0x7F0A0000, and activity_vertical_margin below
     * is entry 1.
     */
    public static final int activity_horizontal_margin = 2131361792;
    public static final int activity_vertical_margin = 2131361793;
    /**
     * Declared third but carries entry 131 (2131361923 minus 2131361792), so numeric order here
     * does not follow declaration order, and code must not assume a field's position predicts its
     * ID.
     */
    public static final int alphabet_size = 2131361923;
    public static final int body_progressbar_width = 2131361808;
    public static final int book_cover_img_height = 2131361815;
    public static final int book_cover_img_margin_bottom = 2131361816;
    public static final int book_cover_img_margin_left = 2131361817;
    public static final int book_cover_img_margin_right = 2131361818;
    /**
     * book_cover_img_width is entry 22, one below book_cover_img_height at 23, which is declared
     * four lines above; the three margins follow as 24, 25 and 26.
     */
    public static final int book_cover_img_width = 2131361814;
    /**
     * The eight default_title_indicator_ fields take entries 141 to 148, the top of the range, and
     * top_padding at 2131361940 is the largest value in the class.
     */
    public static final int default_title_indicator_clip_padding = 2131361933;
    public static final int default_title_indicator_footer_indicator_height = 2131361935;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131361936;
    public static final int default_title_indicator_footer_line_height = 2131361934;
    public static final int default_title_indicator_footer_padding = 2131361937;
    public static final int default_title_indicator_text_size = 2131361938;
    public static final int default_title_indicator_title_padding = 2131361939;
    public static final int default_title_indicator_top_padding = 2131361940;
    /**
     * header_footer_left_right_padding and top_bottom_padding are entries 135 and 136, after the
     * three indicator_ fields at 132 to 134 and alphabet_size at 131.
     */
    public static final int header_footer_left_right_padding = 2131361927;
    public static final int header_footer_top_bottom_padding = 2131361928;
    public static final int indicator_corner_radius = 2131361925;
    public static final int indicator_internal_padding = 2131361926;
    public static final int indicator_right_padding = 2131361924;
    /**
     * The 99 munion_ fields fill entries 32 to 130 without gaps; this one is 37, while
     * munion_actionbar_height on the next line is 34.
     */
    public static final int munion_actionbar_button_item_width = 2131361829;
    public static final int munion_actionbar_height = 2131361826;
    public static final int munion_actionbar_item_height = 2131361827;
    public static final int munion_actionbar_item_width = 2131361828;
    public static final int munion_actionbar_more_item_height = 2131361832;
    public static final int munion_actionbar_more_item_width = 2131361834;
    public static final int munion_actionbar_more_padding = 2131361831;
    public static final int munion_actionbar_more_textsize = 2131361833;
    public static final int munion_actionbar_progress_width = 2131361830;
    /**
     * Entry 32, the first munion_ value, one past popupWindow_margin at 31.
     */
    public static final int munion_activity_horizontal_margin = 2131361824;
    public static final int munion_activity_vertical_margin = 2131361825;
    public static final int munion_bottom_banner_height = 2131361835;
    public static final int munion_bottom_goods_bottom_bar_icon_height = 2131361840;
    public static final int munion_bottom_goods_bottom_bar_icon_padding = 2131361843;
    public static final int munion_bottom_goods_bottom_bar_icon_width = 2131361841;
    public static final int munion_bottom_goods_detail_banner_bottom_margin = 2131361838;
    public static final int munion_bottom_goods_detail_banner_height = 2131361836;
    public static final int munion_bottom_goods_detail_banner_left_margin = 2131361837;
    public static final int munion_bottom_goods_detail_banner_right_margin = 2131361839;
    public static final int munion_bottom_goods_webview_margin_bottom = 2131361842;
    public static final int munion_default_image_size = 2131361917;
    /**
     * The eight munion_error_ fields take entries 117 to 124, running from error_title_text_size
     * at 117 to error_label_list_margin_top at 124.
     */
    public static final int munion_error_btn_height = 2131361914;
    public static final int munion_error_btn_margin_top = 2131361913;
    public static final int munion_error_btn_text_size = 2131361911;
    public static final int munion_error_btn_width = 2131361915;
    public static final int munion_error_label_list_margin_top = 2131361916;
    public static final int munion_error_subtitle_margin_top = 2131361912;
    public static final int munion_error_subtitle_text_size = 2131361910;
    public static final int munion_error_title_text_size = 2131361909;
    /**
     * Related names can sit far apart in value: delete_height is entry 80, while
     * delete_start_height is entry 97.
     */
    public static final int munion_label_bottom_bar_delete_height = 2131361872;
    public static final int munion_label_bottom_bar_delete_margin_right = 2131361874;
    public static final int munion_label_bottom_bar_delete_start_height = 2131361889;
    public static final int munion_label_bottom_bar_delete_start_width = 2131361888;
    public static final int munion_label_bottom_bar_delete_width = 2131361873;
    public static final int munion_label_bottom_bar_icon_height = 2131361881;
    public static final int munion_label_bottom_bar_icon_width = 2131361882;
    public static final int munion_label_bottom_bar_select_height = 2131361892;
    public static final int munion_label_bottom_bar_select_margin_left = 2131361890;
    public static final int munion_label_bottom_bar_select_width = 2131361891;
    public static final int munion_label_bottom_bar_sync_height = 2131361875;
    public static final int munion_label_bottom_bar_sync_margin_right = 2131361879;
    public static final int munion_label_bottom_bar_sync_padding_left = 2131361877;
    public static final int munion_label_bottom_bar_sync_padding_right = 2131361878;
    public static final int munion_label_bottom_bar_sync_start_height = 2131361894;
    public static final int munion_label_bottom_bar_sync_start_margin_right = 2131361895;
    public static final int munion_label_bottom_bar_sync_start_width = 2131361893;
    public static final int munion_label_bottom_bar_sync_text_size = 2131361880;
    public static final int munion_label_bottom_bar_sync_width = 2131361876;
    public static final int munion_label_botton_select_all_margin_right = 2131361902;
    public static final int munion_label_error_margin_bottom = 2131361901;
    public static final int munion_label_error_margin_top = 2131361900;
    public static final int munion_label_list_divider_height = 2131361887;
    public static final int munion_label_list_footer_view_height = 2131361899;
    public static final int munion_label_list_height = 2131361885;
    /**
     * Entry 52. With image_width, image_margin_top and the three item padding fields, it forms the
     * run from 52 to 57.
     */
    public static final int munion_label_list_image_height = 2131361844;
    public static final int munion_label_list_image_margin_top = 2131361846;
    public static final int munion_label_list_image_width = 2131361845;
    public static final int munion_label_list_item_padding = 2131361847;
    public static final int munion_label_list_item_padding_bottom = 2131361849;
    public static final int munion_label_list_item_padding_left = 2131361848;
    public static final int munion_label_list_item_right_content_padding_top = 2131361850;
    public static final int munion_label_list_item_text_size_button = 2131361855;
    public static final int munion_label_list_item_text_size_past_due = 2131361856;
    public static final int munion_label_list_item_text_size_price = 2131361854;
    public static final int munion_label_list_item_text_size_title = 2131361853;
    public static final int munion_label_list_item_title_padding_right = 2131361852;
    public static final int munion_label_list_item_title_padding_top = 2131361851;
    public static final int munion_label_list_sync_list_no_login_error_sub_title_text_size = 2131361898;
    public static final int munion_label_list_sync_list_no_login_error_title_height = 2131361896;
    public static final int munion_label_list_sync_list_no_login_error_title_text_size = 2131361897;
    public static final int munion_label_list_undo_height = 2131361886;
    public static final int munion_label_radio_button_height = 2131361871;
    public static final int munion_label_radio_button_margin_bottom = 2131361867;
    public static final int munion_label_radio_button_margin_top = 2131361866;
    public static final int munion_label_radio_button_pading_bottom = 2131361865;
    public static final int munion_label_radio_button_pading_left = 2131361862;
    public static final int munion_label_radio_button_pading_right = 2131361863;
    public static final int munion_label_radio_button_pading_top = 2131361864;
    public static final int munion_label_radio_button_width = 2131361870;
    public static final int munion_label_slide_delete_margin_top = 2131361884;
    public static final int munion_label_slide_delete_text_size = 2131361883;
    public static final int munion_label_subtitle_height = 2131361868;
    public static final int munion_label_subtitle_text_size = 2131361869;
    public static final int munion_label_switch_button_margin_bottom = 2131361861;
    public static final int munion_label_switch_button_margin_left = 2131361858;
    public static final int munion_label_switch_button_margin_right = 2131361859;
    public static final int munion_label_switch_button_margin_top = 2131361860;
    public static final int munion_label_switch_button_text_size = 2131361857;
    /**
     * The four mymunion_ fields are entries 127 to 130. Choosing between a has_jifenbao field and
     * its without_jifenbao partner picks an ID, and the pixel value is resolved only when that ID
     * is looked up.
     */
    public static final int munion_mymunion_user_icon_margin_top_has_jifenbao = 2131361919;
    public static final int munion_mymunion_user_icon_margin_top_without_jifenbao = 2131361920;
    public static final int munion_mymunion_user_name_margin_botton_has_jifenbao = 2131361921;
    public static final int munion_mymunion_user_name_margin_botton_without_jifenbao = 2131361922;
    public static final int munion_pattern_button_margin_left = 2131361908;
    public static final int munion_pattern_button_margin_top = 2131361907;
    public static final int munion_pattern_button_text_size = 2131361906;
    public static final int munion_pattern_top_text_margin_top = 2131361904;
    public static final int munion_pattern_top_text_size = 2131361903;
    public static final int munion_pattern_view_magin_top = 2131361905;
    public static final int munion_search_edit_height = 2131361918;
    /**
     * popupWindow_width is entry 30 and popupWindow_margin is 31, so the width on the next line
     * holds the lower ID.
     */
    public static final int popupWindow_margin = 2131361823;
    public static final int popupWindow_width = 2131361822;
    public static final int position_margin = 2131361804;
    public static final int position_margin_bottom = 2131361805;
    public static final int position_size = 2131361806;
    public static final int position_textsize = 2131361807;
    public static final int ruler_margin = 2131361809;
    public static final int section_height_with_text = 2131361820;
    /**
     * Entry 11. The 10 in the name is only part of the key, and the size returned for this ID
     * comes from the dimension values for the current configuration.
     */
    public static final int space_10 = 2131361803;
    public static final int table_item_padding = 2131361821;
    /**
     * The text_size_ fields hold entries 2 to 10, and the number in a name does not track its ID:
     * text_size_20 is entry 3, text_size_16 is 4 and text_size_12 is 9. Passing text_size_16 to
     * Resources.getDimension returns the configured size in pixels, never the ID itself.
     */
    public static final int text_size_10 = 2131361794;
    public static final int text_size_12 = 2131361801;
    public static final int text_size_14 = 2131361797;
    public static final int text_size_15 = 2131361798;
    public static final int text_size_16 = 2131361796;
    public static final int text_size_17 = 2131361799;
    public static final int text_size_18 = 2131361800;
    public static final int text_size_20 = 2131361795;
    public static final int text_size_list = 2131361802;
    /**
     * title_height is entry 18, title_button_height 19, title_rightButton_padding 20 and
     * title_text_size 21, while titlebar_height is separate at 27.
     */
    public static final int title_button_height = 2131361811;
    public static final int title_height = 2131361810;
    public static final int title_rightButton_padding = 2131361812;
    public static final int title_text_size = 2131361813;
    public static final int titlebar_height = 2131361819;
    /**
     * The four um_cm_ fields are entries 137 to 140, between the header_footer_ pair and the
     * default_title_indicator_ block.
     */
    public static final int um_cm_actionbar_button_item_width = 2131361932;
    public static final int um_cm_actionbar_height = 2131361929;
    public static final int um_cm_actionbar_item_height = 2131361930;
    public static final int um_cm_actionbar_item_width = 2131361931;

    /**
     * An instance carries no data, since every field is static and read through the class name.
     */
    public R$dimen() {
    }
}
