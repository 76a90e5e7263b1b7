/*
 * Maps layout resource names to the integer IDs that Android inflation calls accept, such as
 * Activity.setContentView or LayoutInflater.inflate, which build the view hierarchy a layout
 * describes for the current configuration. Each of the 251 public static final int fields packs
 * package 0x7F, type 0x03 and an entry index in its low 16 bits, from 0 to 250. Unlike R$dimen,
 * the indexes rise by one per field in declaration order. That order matches comparing names
 * character by character, so a name's place predicts its value. Java copies these compile-time
 * constants into each class that reads them.
 */
package com.tallania.tongshu;

/**
 * Holds only static constants read as R$layout.name. Passing one to an inflation call selects the
 * layout, and the framework builds the view tree at that moment.
 */
public final class R$layout {
    /**
     * Entry 0: 2130903040 is 0x7F030000. Two fields with the same value would inflate the same
     * layout, so each name needs its own entry.
     */
    public static final int aboutusactivity = 2130903040;
    public static final int above_title = 2130903041;
    public static final int activity_image_viewer = 2130903042;
    public static final int activity_main = 2130903043;
    /**
     * activity_view_pager is 4, followed by activity_view_pager_delete at 5 and
     * activity_view_pager_view at 6, because a name that is a prefix of another orders first.
     */
    public static final int activity_view_pager = 2130903044;
    public static final int activity_view_pager_delete = 2130903045;
    public static final int activity_view_pager_view = 2130903046;
    public static final int age_catalog = 2130903047;
    public static final int alert_dialog = 2130903048;
    public static final int at_contact_list = 2130903049;
    /**
     * book_list_item is entry 10, book_web is 11 and bookshelf_list_item is 12, because comparing
     * "book_" with "books" puts the underscore (0x5F) ahead of 's' (0x73).
     */
    public static final int book_list_item = 2130903050;
    public static final int book_web = 2130903051;
    public static final int bookshelf_list_item = 2130903052;
    public static final int camera = 2130903053;
    public static final int catalog_list_item = 2130903054;
    public static final int choice = 2130903055;
    public static final int chuban = 2130903056;
    public static final int collect_dialog = 2130903057;
    public static final int contact_item = 2130903058;
    public static final int detail_head = 2130903059;
    public static final int download_dialog = 2130903060;
    /**
     * drawer is 21, followed by drawer_detail at 22, drawer_detail_list_head at 23 and
     * drawer_list_item at 24; 'd' comes before 'l', which places the two detail layouts ahead of
     * drawer_list_item.
     */
    public static final int drawer = 2130903061;
    public static final int drawer_detail = 2130903062;
    public static final int drawer_detail_list_head = 2130903063;
    public static final int drawer_list_item = 2130903064;
    public static final int editpwd = 2130903065;
    public static final int enter = 2130903066;
    public static final int exitdialog = 2130903067;
    public static final int fans_list_myself = 2130903068;
    public static final int fans_list_other = 2130903069;
    public static final int finish_dialog = 2130903070;
    /**
     * Entry 31, ahead of fragment_listview at 32, since the digit '4' (0x34) orders before any
     * lowercase letter.
     */
    public static final int fragment_4 = 2130903071;
    public static final int fragment_listview = 2130903072;
    public static final int fragment_main = 2130903073;
    /**
     * The seven frame_ layouts take entries 34 to 40, from frame_book_shop to frame_weishu_list.
     */
    public static final int frame_book_shop = 2130903074;
    public static final int frame_my = 2130903075;
    public static final int frame_my_zone = 2130903076;
    public static final int frame_recomment = 2130903077;
    public static final int frame_star = 2130903078;
    public static final int frame_topic = 2130903079;
    public static final int frame_weishu_list = 2130903080;
    public static final int guide_viewpager = 2130903081;
    public static final int http_error_fragment = 2130903082;
    public static final int image_add_grid_item = 2130903083;
    public static final int image_upload_pager = 2130903084;
    public static final int imageuploadpager_item = 2130903085;
    public static final int imageview_viewpager = 2130903086;
    public static final int info_dialog = 2130903087;
    /**
     * item is 48, item_face is 49 and item_pager_image is 50; the shorter name is a prefix of the
     * other two, so it comes first.
     */
    public static final int item = 2130903088;
    public static final int item_face = 2130903089;
    public static final int item_pager_image = 2130903090;
    public static final int joinactivityview = 2130903091;
    public static final int joiner_item = 2130903092;
    /**
     * list_album is 53, list_album_gridview is 54, list_album_gridview_item is 55 and
     * list_album_item is 56. Because 'g' orders before 'i', the grid layouts fall between
     * list_album and list_album_item.
     */
    public static final int list_album = 2130903093;
    public static final int list_album_gridview = 2130903094;
    public static final int list_album_gridview_item = 2130903095;
    public static final int list_album_item = 2130903096;
    /**
     * Entry 57, after list_album_item at 56, because where "list_" meets "listf" the underscore
     * (0x5F) orders before 'f' (0x66).
     */
    public static final int listfooter_more = 2130903097;
    public static final int listview_footer = 2130903098;
    public static final int load_failed_layout = 2130903099;
    /**
     * loading_layout is 60 and loadingdialog is 61, with the underscore again ordering ahead of a
     * letter.
     */
    public static final int loading_layout = 2130903100;
    public static final int loadingdialog = 2130903101;
    public static final int local_shelf = 2130903102;
    public static final int localinfo_dialog = 2130903103;
    public static final int localofflinebookshelf = 2130903104;
    /**
     * login is 65, login_form is 66 and loginaction is 67, because the underscore of login_form
     * orders before the 'a' of loginaction.
     */
    public static final int login = 2130903105;
    public static final int login_form = 2130903106;
    public static final int loginaction = 2130903107;
    /**
     * main is entry 68, a different ID from activity_main at 3 and fragment_main at 33, and each
     * of the three selects its own layout.
     */
    public static final int main = 2130903108;
    public static final int main_footer = 2130903109;
    public static final int mamabang_list_hotitem_new = 2130903110;
    public static final int mamabang_list_reviewbox_new = 2130903111;
    public static final int mamabang_list_reviewitem_new = 2130903112;
    public static final int mamabweibo_list_item = 2130903113;
    public static final int mamabweibo_list_item_nopic = 2130903114;
    public static final int memory_dialog = 2130903115;
    /**
     * The four message_detail layouts are 76 to 79, with the bare name first, then _footer,
     * _header and _imagesline.
     */
    public static final int message_detail = 2130903116;
    public static final int message_detail_footer = 2130903117;
    public static final int message_detail_header = 2130903118;
    public static final int message_detail_imagesline = 2130903119;
    public static final int message_pub = 2130903120;
    public static final int message_pub_footer = 2130903121;
    public static final int message_pub_imagesline = 2130903122;
    /**
     * message_tpye_more is entry 83 and message_type is 84. Comparing "tp" with "ty" puts 'p'
     * first, so the names and the values agree on this order.
     */
    public static final int message_tpye_more = 2130903123;
    public static final int message_type = 2130903124;
    public static final int message_wonder_activity = 2130903125;
    /**
     * The 37 munion_ layouts fill entries 86 (2130903126) to 122 (2130903162) without gaps.
     */
    public static final int munion_actionbar = 2130903126;
    public static final int munion_actionbar_image_item = 2130903127;
    public static final int munion_actionbar_title_edittext = 2130903128;
    public static final int munion_actionbar_view_item = 2130903129;
    public static final int munion_banner_bottom = 2130903130;
    public static final int munion_ew2_itaobao = 2130903131;
    public static final int munion_ew2_switch_wall = 2130903132;
    public static final int munion_ew_fragment = 2130903133;
    public static final int munion_ew_main = 2130903134;
    public static final int munion_ew_main_title = 2130903135;
    public static final int munion_ew_template_grid = 2130903136;
    public static final int munion_ew_template_item_gaigai = 2130903137;
    public static final int munion_ew_template_item_waterfall = 2130903138;
    public static final int munion_ew_template_list = 2130903139;
    public static final int munion_ewall2_common_webview = 2130903140;
    public static final int munion_ewall2_main = 2130903141;
    public static final int munion_ewall2_middle_view = 2130903142;
    public static final int munion_ewall_container = 2130903143;
    public static final int munion_failed_mask = 2130903144;
    public static final int munion_fav_list_bottom_bar = 2130903145;
    public static final int munion_fav_list_group = 2130903146;
    public static final int munion_fav_list_item = 2130903147;
    public static final int munion_fav_list_view = 2130903148;
    public static final int munion_gestured_viewpager = 2130903149;
    public static final int munion_goods_detail = 2130903150;
    public static final int munion_goods_detail_dialog_item = 2130903151;
    public static final int munion_goods_detail_tag_dialog = 2130903152;
    public static final int munion_loading_mask = 2130903153;
    public static final int munion_lock_pattern = 2130903154;
    public static final int munion_my_munion = 2130903155;
    public static final int munion_search_page = 2130903156;
    public static final int munion_search_suggest_fragment = 2130903157;
    public static final int munion_search_suggest_list_footer_view = 2130903158;
    public static final int munion_search_suggest_list_item = 2130903159;
    public static final int munion_tabwidget_indicator = 2130903160;
    public static final int munion_test_main = 2130903161;
    public static final int munion_undo_row = 2130903162;
    /**
     * Entry 123, right after munion_undo_row at 122, because "mu" orders before "my" when 'u'
     * (0x75) precedes 'y' (0x79).
     */
    public static final int my_book = 2130903163;
    public static final int my_fans = 2130903164;
    public static final int my_news = 2130903165;
    public static final int my_topic = 2130903166;
    public static final int my_zone_extra = 2130903167;
    public static final int my_zone_header = 2130903168;
    public static final int myworkshelf = 2130903169;
    /**
     * myzone is 130, after my_zone_extra at 127, my_zone_header at 128 and myworkshelf at 129,
     * because the underscore orders before 'w' and 'z'.
     */
    public static final int myzone = 2130903170;
    public static final int news_listitem = 2130903171;
    public static final int operate = 2130903172;
    public static final int pager_img = 2130903173;
    public static final int personal_center = 2130903174;
    public static final int personal_center_diary_item = 2130903175;
    public static final int personal_center_header = 2130903176;
    public static final int personal_center_list_item_mystore = 2130903177;
    public static final int personal_center_list_item_nopic_new = 2130903178;
    public static final int personal_listview_footer_other = 2130903179;
    public static final int pop_inflate = 2130903180;
    public static final int pub_message_type = 2130903181;
    /**
     * pull_to_refresh_head is 142 and pull_to_refresh_header is 143. The shared prefix does not
     * make them one layout, and each ID inflates its own resource.
     */
    public static final int pull_to_refresh_head = 2130903182;
    public static final int pull_to_refresh_header = 2130903183;
    public static final int recomment_grid_item = 2130903184;
    public static final int recomment_header = 2130903185;
    public static final int recomment_list_item = 2130903186;
    /**
     * register is 147, register_form 148, register_header 149 and registerpwddialog 150, following
     * the same underscore-before-letter rule as the login group.
     */
    public static final int register = 2130903187;
    public static final int register_form = 2130903188;
    public static final int register_header = 2130903189;
    public static final int registerpwddialog = 2130903190;
    /**
     * replay_item (151), replayactivity (152) and replaydialogquick (153) precede reply_dialog
     * (154), since at the fifth character 'a' orders before 'y'.
     */
    public static final int replay_item = 2130903191;
    public static final int replayactivity = 2130903192;
    public static final int replaydialogquick = 2130903193;
    public static final int reply_dialog = 2130903194;
    /**
     * The three school_ layouts are entries 155, 156 and 157.
     */
    public static final int school_detail = 2130903195;
    public static final int school_detail_list_head = 2130903196;
    public static final int school_list_item = 2130903197;
    public static final int settingactivity = 2130903198;
    public static final int share_pop_h = 2130903199;
    public static final int share_pop_v = 2130903200;
    public static final int sharesinaweibo = 2130903201;
    public static final int shelf_list_item2 = 2130903202;
    public static final int showbook = 2130903203;
    public static final int showdetailpop = 2130903204;
    public static final int showdraftdialog = 2130903205;
    /**
     * The six skyblue_ layouts take entries 166 to 171.
     */
    public static final int skyblue_editpage = 2130903206;
    public static final int skyblue_editpage_at_layout = 2130903207;
    public static final int skyblue_editpage_inc_image_layout = 2130903208;
    public static final int skyblue_share_actionbar = 2130903209;
    public static final int skyblue_share_platform_list = 2130903210;
    public static final int skyblue_share_platform_list_item = 2130903211;
    /**
     * The twelve smssdk_ layouts take entries 172 (2130903212) to 183 (2130903223).
     */
    public static final int smssdk_back_verify_dialog = 2130903212;
    public static final int smssdk_contact_detail_page = 2130903213;
    public static final int smssdk_contact_list_page = 2130903214;
    public static final int smssdk_contacts_listview_item = 2130903215;
    public static final int smssdk_country_list_page = 2130903216;
    public static final int smssdk_input_identify_num_page = 2130903217;
    public static final int smssdk_listview_title_layout = 2130903218;
    public static final int smssdk_progress_dialog = 2130903219;
    public static final int smssdk_regist_page = 2130903220;
    public static final int smssdk_search_title_layout = 2130903221;
    public static final int smssdk_send_msg_dialog = 2130903222;
    public static final int smssdk_title_layout = 2130903223;
    public static final int start = 2130903224;
    public static final int tml_catalog = 2130903225;
    /**
     * Entry 186. The 52 umeng_xp_ layouts follow at 187 to 238, because "umeng_c" orders before
     * "umeng_x".
     */
    public static final int umeng_common_download_notification = 2130903226;
    public static final int umeng_xp_bn = 2130903227;
    public static final int umeng_xp_bn_item = 2130903228;
    public static final int umeng_xp_ca_item = 2130903229;
    public static final int umeng_xp_ca_item_more = 2130903230;
    public static final int umeng_xp_cm_action_back = 2130903231;
    public static final int umeng_xp_cm_actionbar = 2130903232;
    public static final int umeng_xp_cm_actionbar_image_item = 2130903233;
    public static final int umeng_xp_cm_actionbar_title = 2130903234;
    public static final int umeng_xp_cm_actionbar_view_item = 2130903235;
    public static final int umeng_xp_cm_download_detail = 2130903236;
    public static final int umeng_xp_cm_download_dialog = 2130903237;
    public static final int umeng_xp_cm_ptf_header_horizontal = 2130903238;
    public static final int umeng_xp_cm_ptf_header_vertical = 2130903239;
    public static final int umeng_xp_cm_screenshot = 2130903240;
    public static final int umeng_xp_cm_suppose = 2130903241;
    public static final int umeng_xp_cm_webview = 2130903242;
    public static final int umeng_xp_dc_template_grid = 2130903243;
    public static final int umeng_xp_dc_template_grid_item = 2130903244;
    public static final int umeng_xp_dc_template_list = 2130903245;
    public static final int umeng_xp_dc_template_list_item = 2130903246;
    public static final int umeng_xp_dc_template_list_more = 2130903247;
    public static final int umeng_xp_hl_body_default = 2130903248;
    public static final int umeng_xp_hl_body_tb = 2130903249;
    public static final int umeng_xp_hl_city = 2130903250;
    public static final int umeng_xp_hl_city_composer_header = 2130903251;
    public static final int umeng_xp_hl_city_indicator = 2130903252;
    public static final int umeng_xp_hl_city_item = 2130903253;
    public static final int umeng_xp_hl_city_overlay = 2130903254;
    public static final int umeng_xp_hl_city_selected = 2130903255;
    public static final int umeng_xp_hl_ew_fragment = 2130903256;
    public static final int umeng_xp_hl_ew_main = 2130903257;
    public static final int umeng_xp_hl_ew_main_title = 2130903258;
    public static final int umeng_xp_hl_ew_search = 2130903259;
    public static final int umeng_xp_hl_frame = 2130903260;
    public static final int umeng_xp_hl_search = 2130903261;
    public static final int umeng_xp_hl_template_grid = 2130903262;
    public static final int umeng_xp_hl_template_grid_app = 2130903263;
    public static final int umeng_xp_hl_template_grid_waterflow = 2130903264;
    public static final int umeng_xp_hl_template_item_banner_app = 2130903265;
    public static final int umeng_xp_hl_template_item_gaigai = 2130903266;
    public static final int umeng_xp_hl_template_item_grid_app = 2130903267;
    public static final int umeng_xp_hl_template_item_tuan = 2130903268;
    public static final int umeng_xp_hl_template_item_tuan_app = 2130903269;
    public static final int umeng_xp_hl_template_item_waterfall = 2130903270;
    public static final int umeng_xp_hl_template_list = 2130903271;
    public static final int umeng_xp_hl_title_default = 2130903272;
    public static final int umeng_xp_hl_title_tb = 2130903273;
    public static final int umeng_xp_pu_content = 2130903274;
    public static final int umeng_xp_pu_content_square = 2130903275;
    public static final int umeng_xp_pu_imv_landspace = 2130903276;
    public static final int umeng_xp_pu_imv_portrait = 2130903277;
    public static final int umeng_xp_pu_imv_square = 2130903278;
    /**
     * Entry 239, the first after the umeng_ block, since the 'p' in "up" follows the 'm' in "um".
     */
    public static final int update_progress = 2130903279;
    public static final int vist_book = 2130903280;
    public static final int wait_next = 2130903281;
    /**
     * whats1, whats2 and whats3 are entries 242, 243 and 244, ordered by their final digit.
     */
    public static final int whats1 = 2130903282;
    public static final int whats2 = 2130903283;
    public static final int whats3 = 2130903284;
    public static final int wifi_tip = 2130903285;
    public static final int yuedu_list = 2130903286;
    /**
     * zuoshu_activity through zuoshu_title are entries 247 to 250.
     */
    public static final int zuoshu_activity = 2130903287;
    public static final int zuoshu_info_edit = 2130903288;
    public static final int zuoshu_menu = 2130903289;
    /**
     * Entry 250 (2130903290) is the largest value and belongs to the 251st field, so the 251
     * fields use each index from 0 to 250 exactly once.
     */
    public static final int zuoshu_title = 2130903290;

    /**
     * An instance carries no data, since every field is static and read through the class name.
     */
    public R$layout() {
    }
}
