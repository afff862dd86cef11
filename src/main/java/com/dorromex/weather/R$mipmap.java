/*
 * Maps each mipmap resource name of the app to the int identifier that Android resource lookups
 * accept, as 421 public static final int constants with no methods and no mutable state. Each
 * value follows the platform's 0xPPTTEEEE layout: package byte 0x7f, type byte 0x0e shared by
 * every field here, and a 16-bit entry index. The entry indexes rise by one per field from 0x0000
 * to 0x01a4, in the same order as the names, which are sorted by character code. Because the
 * fields are compile-time constants, classes that reference them copy the numbers in when they are
 * compiled and must be rebuilt after any value here changes.
 */
package com.dorromex.weather;

/**
 * Final, so it cannot be subclassed, and it carries no instance state, so it serves only as a
 * namespace for the ids. The $ is an ordinary identifier character in Java, so source code refers
 * to this class as R$mipmap exactly as written.
 */
public final class R$mipmap {
  /**
   * In decimal, 0x7f0e0000 is 127 * 16777216 + 14 * 65536 = 2131623936. Because the top byte 0x7f
   * stays below 0x80, every id in this class is a positive int, and because the package byte is
   * nonzero, none equals 0, the value Android treats as no resource. This first name in sort order
   * takes entry index 0.
   */
  public static final int ad_daemon_task_icon = 0x7f0e0000;

  public static final int ad_ic_back_white = 0x7f0e0001;

  public static final int ad_ic_browser_text_ad_icon = 0x7f0e0002;

  public static final int ad_ic_custom_table_close = 0x7f0e0003;

  public static final int ad_ic_custom_template_close = 0x7f0e0004;

  public static final int ad_ic_float_ad_arrow = 0x7f0e0005;

  public static final int ad_ic_float_close = 0x7f0e0006;

  public static final int ad_ic_video_play = 0x7f0e0007;

  /**
   * almanac_top takes entry 0x0008, right after the eight ad_ names at 0x0000 to 0x0007, because
   * "al" sorts after "ad". With one index per name in sorted order, a name added ahead of this
   * point would push this value and every later one up by one.
   */
  public static final int almanac_top = 0x7f0e0008;

  public static final int app_bg_mine_login = 0x7f0e0009;

  public static final int app_ic_share_qq = 0x7f0e000a;

  public static final int app_ic_share_wx = 0x7f0e000b;

  public static final int app_ic_share_wx_circle = 0x7f0e000c;

  /**
   * aqi_1 to aqi_7 hold consecutive entries 0x000d to 0x0013, so for a suffix n from 1 to 7 the id
   * equals 0x7f0e000c + n; for example, n = 4 gives 0x7f0e0010. The values shown bear this out,
   * but the class does not enforce it, so any arithmetic on these ids depends on the seven staying
   * adjacent.
   */
  public static final int aqi_1 = 0x7f0e000d;

  public static final int aqi_2 = 0x7f0e000e;

  public static final int aqi_3 = 0x7f0e000f;

  public static final int aqi_4 = 0x7f0e0010;

  public static final int aqi_5 = 0x7f0e0011;

  public static final int aqi_6 = 0x7f0e0012;

  public static final int aqi_7 = 0x7f0e0013;

  public static final int back_black = 0x7f0e0014;

  public static final int back_white = 0x7f0e0015;

  /**
   * The base_lib_ names fill 31 consecutive entries, 0x0016 through 0x0034. Because of name
   * sorting, their download_, ic_, order_ and vip_ subsets each sit together inside that range
   * rather than being interleaved.
   */
  public static final int base_lib_agreement_checked = 0x7f0e0016;

  public static final int base_lib_agreetment_unchecked = 0x7f0e0017;

  public static final int base_lib_download_apk = 0x7f0e0018;

  public static final int base_lib_download_doc = 0x7f0e0019;

  public static final int base_lib_download_img = 0x7f0e001a;

  public static final int base_lib_download_music = 0x7f0e001b;

  public static final int base_lib_download_other = 0x7f0e001c;

  public static final int base_lib_download_video = 0x7f0e001d;

  public static final int base_lib_edit_close = 0x7f0e001e;

  public static final int base_lib_ic_back = 0x7f0e001f;

  public static final int base_lib_ic_close = 0x7f0e0020;

  public static final int base_lib_ic_download_start = 0x7f0e0021;

  public static final int base_lib_ic_download_stop = 0x7f0e0022;

  public static final int base_lib_ic_feedback_result = 0x7f0e0023;

  public static final int base_lib_ic_file_apk = 0x7f0e0024;

  public static final int base_lib_ic_file_other = 0x7f0e0025;

  public static final int base_lib_ic_file_pic = 0x7f0e0026;

  public static final int base_lib_ic_order_empty = 0x7f0e0027;

  public static final int base_lib_ic_order_history = 0x7f0e0028;

  public static final int base_lib_ic_order_icon = 0x7f0e0029;

  public static final int base_lib_ic_order_vip = 0x7f0e002a;

  public static final int base_lib_ic_vip = 0x7f0e002b;

  public static final int base_lib_order_fail = 0x7f0e002c;

  public static final int base_lib_order_success = 0x7f0e002d;

  public static final int base_lib_user_info_arrow_right = 0x7f0e002e;

  public static final int base_lib_vip_bg = 0x7f0e002f;

  public static final int base_lib_vip_bg_2 = 0x7f0e0030;

  public static final int base_lib_vip_no_ad = 0x7f0e0031;

  public static final int base_lib_vip_payment_check = 0x7f0e0032;

  public static final int base_lib_vip_payment_uncheck = 0x7f0e0033;

  public static final int base_lib_vip_user_bg = 0x7f0e0034;

  /**
   * The bg_ names run from 0x0035 to 0x0046, eighteen entries, and they are ordered by the text
   * after the prefix, not by any grouping of their meaning.
   */
  public static final int bg_almanac_bg = 0x7f0e0035;

  public static final int bg_almanac_modern_title = 0x7f0e0036;

  public static final int bg_app_style_big_size = 0x7f0e0037;

  public static final int bg_app_style_normal = 0x7f0e0038;

  public static final int bg_city_rank = 0x7f0e0039;

  public static final int bg_constellation = 0x7f0e003a;

  public static final int bg_lunar_date = 0x7f0e003b;

  public static final int bg_modern_index = 0x7f0e003c;

  public static final int bg_rain_home = 0x7f0e003d;

  /**
   * The four bg_solar_ names take 0x003e to 0x0041 in alphabetical order of their suffixes:
   * autumn, spring, summer, winter.
   */
  public static final int bg_solar_autumn = 0x7f0e003e;

  public static final int bg_solar_spring = 0x7f0e003f;

  public static final int bg_solar_summer = 0x7f0e0040;

  public static final int bg_solar_winter = 0x7f0e0041;

  public static final int bg_temp_home = 0x7f0e0042;

  public static final int bg_update_decoration = 0x7f0e0043;

  public static final int bg_update_top_bg = 0x7f0e0044;

  public static final int bg_user_info = 0x7f0e0045;

  public static final int bg_yi_ji = 0x7f0e0046;

  public static final int biz_video_list_play_icon_big = 0x7f0e0047;

  public static final int bottom_line_red = 0x7f0e0048;

  /**
   * This selected/unselected pair sits at 0x0049 and 0x004a; "selected" sorts before "unselected",
   * so the selected id is always the lower one of the two.
   */
  public static final int calendar_event_icon_switch_selected = 0x7f0e0049;

  public static final int calendar_event_icon_switch_unselected = 0x7f0e004a;

  public static final int calendar_ic_rain = 0x7f0e004b;

  public static final int calendar_ic_snow = 0x7f0e004c;

  public static final int city_error = 0x7f0e004d;

  public static final int close_icon = 0x7f0e004e;

  public static final int compass = 0x7f0e004f;

  public static final int compass_center = 0x7f0e0050;

  public static final int compass_small = 0x7f0e0051;

  public static final int constellation_item_title = 0x7f0e0052;

  public static final int constellation_next_bj = 0x7f0e0053;

  public static final int daemon_wallpaper = 0x7f0e0054;

  public static final int dialog_close = 0x7f0e0055;

  public static final int dialog_location = 0x7f0e0056;

  public static final int err_web = 0x7f0e0057;

  public static final int flicker = 0x7f0e0058;

  public static final int flicker_1 = 0x7f0e0059;

  public static final int gif_vip_guide = 0x7f0e005a;

  /**
   * The home_ names form seven pairs, each a _no name followed by a _se name, because "n" sorts
   * before "s". Pair k, counted from 0, has _no at 0x5b + 2k and _se one above it; for example,
   * home_profile is k = 5, giving 0x0065 and 0x0066.
   */
  public static final int home_40_day_no = 0x7f0e005b;

  public static final int home_40_day_se = 0x7f0e005c;

  public static final int home_aqi_no = 0x7f0e005d;

  public static final int home_aqi_se = 0x7f0e005e;

  public static final int home_calendar_no = 0x7f0e005f;

  public static final int home_calendar_se = 0x7f0e0060;

  public static final int home_day_no = 0x7f0e0061;

  public static final int home_day_se = 0x7f0e0062;

  public static final int home_new_no = 0x7f0e0063;

  public static final int home_new_se = 0x7f0e0064;

  public static final int home_profile_no = 0x7f0e0065;

  public static final int home_profile_se = 0x7f0e0066;

  public static final int home_video_no = 0x7f0e0067;

  public static final int home_video_se = 0x7f0e0068;

  public static final int home_weather_no = 0x7f0e0069;

  public static final int home_weather_se = 0x7f0e006a;

  /**
   * The ic_ names make up the largest block, 143 entries from 0x006b through 0x00f9, and they end
   * just before icon_feedback.
   */
  public static final int ic_add = 0x7f0e006b;

  public static final int ic_add_black = 0x7f0e006c;

  public static final int ic_add_city = 0x7f0e006d;

  public static final int ic_adlogo_fe = 0x7f0e006e;

  public static final int ic_almanac_date_arrow = 0x7f0e006f;

  public static final int ic_almanac_left = 0x7f0e0070;

  public static final int ic_almanac_right = 0x7f0e0071;

  public static final int ic_arrow_down = 0x7f0e0072;

  public static final int ic_arrow_down_red = 0x7f0e0073;

  public static final int ic_arrow_down_white = 0x7f0e0074;

  public static final int ic_arrow_right = 0x7f0e0075;

  public static final int ic_arrow_right_white = 0x7f0e0076;

  public static final int ic_arrow_up = 0x7f0e0077;

  public static final int ic_back = 0x7f0e0078;

  public static final int ic_back_white = 0x7f0e0079;

  public static final int ic_calendar_title_notepad = 0x7f0e007a;

  public static final int ic_city_arrow = 0x7f0e007b;

  public static final int ic_city_page_location = 0x7f0e007c;

  public static final int ic_city_rank = 0x7f0e007d;

  public static final int ic_city_rank_arrow_right = 0x7f0e007e;

  public static final int ic_city_rank_down = 0x7f0e007f;

  public static final int ic_city_rank_up = 0x7f0e0080;

  public static final int ic_city_search = 0x7f0e0081;

  public static final int ic_close = 0x7f0e0082;

  public static final int ic_close_text_ad = 0x7f0e0083;

  public static final int ic_constellation_change = 0x7f0e0084;

  public static final int ic_default_avatar = 0x7f0e0085;

  public static final int ic_default_avatar_logout = 0x7f0e0086;

  public static final int ic_del = 0x7f0e0087;

  public static final int ic_feedback_result = 0x7f0e0088;

  public static final int ic_festival = 0x7f0e0089;

  /**
   * Six ic_fifteen_ names occupy 0x008a to 0x008f, ordered alphabetically by suffix from
   * air_pressure to wind_direction.
   */
  public static final int ic_fifteen_air_pressure = 0x7f0e008a;

  public static final int ic_fifteen_humidity = 0x7f0e008b;

  public static final int ic_fifteen_somatosensory = 0x7f0e008c;

  public static final int ic_fifteen_ultraviolet = 0x7f0e008d;

  public static final int ic_fifteen_visibility = 0x7f0e008e;

  public static final int ic_fifteen_wind_direction = 0x7f0e008f;

  public static final int ic_float_close = 0x7f0e0090;

  public static final int ic_forty_card_close = 0x7f0e0091;

  public static final int ic_forty_rain_temp_arrow = 0x7f0e0092;

  public static final int ic_ji = 0x7f0e0093;

  public static final int ic_ji_big = 0x7f0e0094;

  public static final int ic_launcher = 0x7f0e0095;

  public static final int ic_loading = 0x7f0e0096;

  public static final int ic_location = 0x7f0e0097;

  public static final int ic_location_black = 0x7f0e0098;

  public static final int ic_lunar_select_yi_ji = 0x7f0e0099;

  public static final int ic_member_login = 0x7f0e009a;

  public static final int ic_menu_city_del = 0x7f0e009b;

  public static final int ic_menu_city_location = 0x7f0e009c;

  public static final int ic_mine_setting = 0x7f0e009d;

  public static final int ic_mine_tool_almanac_select = 0x7f0e009e;

  public static final int ic_mine_tool_appwidget = 0x7f0e009f;

  public static final int ic_mine_tool_big_size = 0x7f0e00a0;

  public static final int ic_mine_tool_city = 0x7f0e00a1;

  public static final int ic_mine_tool_compass = 0x7f0e00a2;

  public static final int ic_mine_tool_constellation = 0x7f0e00a3;

  public static final int ic_mine_tool_count_down = 0x7f0e00a4;

  public static final int ic_mine_tool_feedback = 0x7f0e00a5;

  public static final int ic_mine_tool_festival = 0x7f0e00a6;

  public static final int ic_mine_tool_notepad = 0x7f0e00a7;

  public static final int ic_mine_tool_yiji = 0x7f0e00a8;

  public static final int ic_modern = 0x7f0e00a9;

  public static final int ic_query_arrow = 0x7f0e00aa;

  public static final int ic_rain = 0x7f0e00ab;

  public static final int ic_rain_arrow_right = 0x7f0e00ac;

  public static final int ic_solar_arrow = 0x7f0e00ad;

  /**
   * The 24 ic_solar_ names after ic_solar_arrow run from 0x00ae to 0x00c5 in alphabetical order of
   * their suffixes, so an entry's position here says nothing beyond that ordering.
   */
  public static final int ic_solar_bailu = 0x7f0e00ae;

  public static final int ic_solar_chunfen = 0x7f0e00af;

  public static final int ic_solar_chushu = 0x7f0e00b0;

  public static final int ic_solar_dahan = 0x7f0e00b1;

  public static final int ic_solar_dashu = 0x7f0e00b2;

  public static final int ic_solar_daxue = 0x7f0e00b3;

  public static final int ic_solar_dongzhi = 0x7f0e00b4;

  public static final int ic_solar_guyu = 0x7f0e00b5;

  public static final int ic_solar_hanlu = 0x7f0e00b6;

  public static final int ic_solar_jingzhe = 0x7f0e00b7;

  public static final int ic_solar_lichun = 0x7f0e00b8;

  public static final int ic_solar_lidong = 0x7f0e00b9;

  public static final int ic_solar_liqiu = 0x7f0e00ba;

  public static final int ic_solar_lixia = 0x7f0e00bb;

  public static final int ic_solar_mangzhong = 0x7f0e00bc;

  public static final int ic_solar_qingming = 0x7f0e00bd;

  public static final int ic_solar_qiufen = 0x7f0e00be;

  public static final int ic_solar_shuangjiang = 0x7f0e00bf;

  public static final int ic_solar_xiaohan = 0x7f0e00c0;

  public static final int ic_solar_xiaoman = 0x7f0e00c1;

  public static final int ic_solar_xiaoshu = 0x7f0e00c2;

  public static final int ic_solar_xiaoxue = 0x7f0e00c3;

  public static final int ic_solar_xiazhi = 0x7f0e00c4;

  public static final int ic_solar_yushui = 0x7f0e00c5;

  public static final int ic_star = 0x7f0e00c6;

  public static final int ic_sunrise = 0x7f0e00c7;

  public static final int ic_sunset = 0x7f0e00c8;

  public static final int ic_switch = 0x7f0e00c9;

  public static final int ic_switch_off = 0x7f0e00ca;

  public static final int ic_switch_on = 0x7f0e00cb;

  public static final int ic_template_close = 0x7f0e00cc;

  public static final int ic_text_ad_close = 0x7f0e00cd;

  public static final int ic_title_decorate = 0x7f0e00ce;

  public static final int ic_title_more = 0x7f0e00cf;

  public static final int ic_today = 0x7f0e00d0;

  public static final int ic_user_edit = 0x7f0e00d1;

  public static final int ic_user_festival_arrow_right = 0x7f0e00d2;

  public static final int ic_voice_play = 0x7f0e00d3;

  public static final int ic_voice_playing = 0x7f0e00d4;

  public static final int ic_warning = 0x7f0e00d5;

  public static final int ic_weather_back_white = 0x7f0e00d6;

  public static final int ic_weather_header_aqi = 0x7f0e00d7;

  public static final int ic_wnl_back_white = 0x7f0e00d8;

  /**
   * The twelve ic_x1_ names take 0x00d9 to 0x00e4. Character ordering puts suffixes 10, 11 and 12
   * ahead of 1 ("0" sorts before "_"), so ic_x1_10_mojie is 0x00d9 while ic_x1_1_baiyang is
   * 0x00dc. The numeric suffix therefore cannot be added to a base id to reach the matching entry.
   */
  public static final int ic_x1_10_mojie = 0x7f0e00d9;

  public static final int ic_x1_11_shuiping = 0x7f0e00da;

  public static final int ic_x1_12_shuangyu = 0x7f0e00db;

  public static final int ic_x1_1_baiyang = 0x7f0e00dc;

  public static final int ic_x1_2_jinniu = 0x7f0e00dd;

  public static final int ic_x1_3_shuangzi = 0x7f0e00de;

  public static final int ic_x1_4_juxie = 0x7f0e00df;

  public static final int ic_x1_5_shizi = 0x7f0e00e0;

  public static final int ic_x1_6_chunv = 0x7f0e00e1;

  public static final int ic_x1_7_tiancheng = 0x7f0e00e2;

  public static final int ic_x1_8_tianxie = 0x7f0e00e3;

  public static final int ic_x1_9_sheshou = 0x7f0e00e4;

  /**
   * The twelve ic_x_ names take 0x00e5 to 0x00f0 in the same suffix order as the ic_x1_ block, so
   * each ic_x_ id sits exactly 12 above its ic_x1_ twin. For example, ic_x1_1_baiyang 0x00dc pairs
   * with ic_x_1_baiyang 0x00e8, and ic_x1_10_mojie 0x00d9 pairs with ic_x_10_mojie 0x00e5.
   */
  public static final int ic_x_10_mojie = 0x7f0e00e5;

  public static final int ic_x_11_shuiping = 0x7f0e00e6;

  public static final int ic_x_12_shuangyu = 0x7f0e00e7;

  public static final int ic_x_1_baiyang = 0x7f0e00e8;

  public static final int ic_x_2_jinniu = 0x7f0e00e9;

  public static final int ic_x_3_shuangzi = 0x7f0e00ea;

  public static final int ic_x_4_juxie = 0x7f0e00eb;

  public static final int ic_x_5_shizi = 0x7f0e00ec;

  public static final int ic_x_6_chunv = 0x7f0e00ed;

  public static final int ic_x_7_tiancheng = 0x7f0e00ee;

  public static final int ic_x_8_tianxie = 0x7f0e00ef;

  public static final int ic_x_9_sheshou = 0x7f0e00f0;

  public static final int ic_yi = 0x7f0e00f1;

  public static final int ic_yi_big = 0x7f0e00f2;

  public static final int ic_yi_hot = 0x7f0e00f3;

  /**
   * ic_yi_ji_1 to ic_yi_ji_6 are consecutive, so their id is 0x7f0e00f3 + n for n from 1 to 6; for
   * example, n = 6 gives 0x7f0e00f9.
   */
  public static final int ic_yi_ji_1 = 0x7f0e00f4;

  public static final int ic_yi_ji_2 = 0x7f0e00f5;

  public static final int ic_yi_ji_3 = 0x7f0e00f6;

  public static final int ic_yi_ji_4 = 0x7f0e00f7;

  public static final int ic_yi_ji_5 = 0x7f0e00f8;

  public static final int ic_yi_ji_6 = 0x7f0e00f9;

  /**
   * icon_ names come after every ic_ name because "_" (0x5f) sorts before "o" (0x6f), which places
   * icon_feedback at 0x00fa.
   */
  public static final int icon_feedback = 0x7f0e00fa;

  public static final int icon_setting = 0x7f0e00fb;

  public static final int lunar = 0x7f0e00fc;

  public static final int mob_adicon_2x = 0x7f0e00fd;

  public static final int module_almanac = 0x7f0e00fe;

  public static final int module_weather = 0x7f0e00ff;

  public static final int new_bg_logo = 0x7f0e0100;

  public static final int news_empty = 0x7f0e0101;

  /**
   * The notepad_ names fill 19 entries from 0x0102 to 0x0114. The checked/unchecked and
   * expand_down/expand_up names land in adjacent pairs in each case.
   */
  public static final int notepad_ic_arrow_right = 0x7f0e0102;

  public static final int notepad_ic_festival = 0x7f0e0103;

  public static final int notepad_ic_festival_no_data = 0x7f0e0104;

  public static final int notepad_ic_notepad = 0x7f0e0105;

  public static final int notepad_ic_notepad_del_checked = 0x7f0e0106;

  public static final int notepad_ic_notepad_del_unchecked = 0x7f0e0107;

  public static final int notepad_ic_notepad_expand_down = 0x7f0e0108;

  public static final int notepad_ic_notepad_expand_up = 0x7f0e0109;

  public static final int notepad_ic_notepad_no_data = 0x7f0e010a;

  public static final int notepad_ic_title_back = 0x7f0e010b;

  public static final int notepad_ic_title_close = 0x7f0e010c;

  public static final int notepad_ic_title_complete = 0x7f0e010d;

  public static final int notepad_ic_todo_add_del = 0x7f0e010e;

  public static final int notepad_ic_todo_checked = 0x7f0e010f;

  public static final int notepad_ic_todo_expand_down = 0x7f0e0110;

  public static final int notepad_ic_todo_expand_up = 0x7f0e0111;

  public static final int notepad_ic_todo_unchecked = 0x7f0e0112;

  public static final int notepad_ic_todolist = 0x7f0e0113;

  public static final int notepad_ic_todolist_no_data = 0x7f0e0114;

  public static final int notification_weather_default = 0x7f0e0115;

  /**
   * The pray_ names span 55 entries from 0x0116 to 0x014c. The pray_bg_ subset ends at 0x012f and
   * the pray_ic_ subset starts at 0x0130, since "b" sorts before "i".
   */
  public static final int pray_bg_button_board = 0x7f0e0116;

  public static final int pray_bg_button_board_short = 0x7f0e0117;

  public static final int pray_bg_god_board_1 = 0x7f0e0118;

  public static final int pray_bg_god_board_2 = 0x7f0e0119;

  public static final int pray_bg_god_name = 0x7f0e011a;

  public static final int pray_bg_god_wish = 0x7f0e011b;

  public static final int pray_bg_invite_god = 0x7f0e011c;

  public static final int pray_bg_invite_god_board = 0x7f0e011d;

  public static final int pray_bg_invite_god_light_1 = 0x7f0e011e;

  public static final int pray_bg_invite_god_light_2 = 0x7f0e011f;

  public static final int pray_bg_light_bg_lamp = 0x7f0e0120;

  public static final int pray_bg_light_board = 0x7f0e0121;

  public static final int pray_bg_light_button = 0x7f0e0122;

  public static final int pray_bg_light_button_short = 0x7f0e0123;

  public static final int pray_bg_light_detail_top = 0x7f0e0124;

  public static final int pray_bg_light_list = 0x7f0e0125;

  public static final int pray_bg_light_list_top = 0x7f0e0126;

  public static final int pray_bg_light_list_top_text = 0x7f0e0127;

  public static final int pray_bg_light_short_button_above = 0x7f0e0128;

  public static final int pray_bg_light_short_button_select = 0x7f0e0129;

  public static final int pray_bg_light_short_button_un_select = 0x7f0e012a;

  public static final int pray_bg_light_tag = 0x7f0e012b;

  public static final int pray_bg_module = 0x7f0e012c;

  public static final int pray_bg_pay_ali = 0x7f0e012d;

  public static final int pray_bg_pay_wx = 0x7f0e012e;

  public static final int pray_bg_text = 0x7f0e012f;

  public static final int pray_ic_arrow_back_white = 0x7f0e0130;

  public static final int pray_ic_arrow_back_yellow = 0x7f0e0131;

  public static final int pray_ic_arrow_right_yellow = 0x7f0e0132;

  public static final int pray_ic_censer_1 = 0x7f0e0133;

  public static final int pray_ic_censer_2 = 0x7f0e0134;

  public static final int pray_ic_float_god = 0x7f0e0135;

  public static final int pray_ic_float_ranking = 0x7f0e0136;

  public static final int pray_ic_float_wish = 0x7f0e0137;

  public static final int pray_ic_give_back = 0x7f0e0138;

  public static final int pray_ic_hand = 0x7f0e0139;

  public static final int pray_ic_incense_checked = 0x7f0e013a;

  public static final int pray_ic_light_list_item_board_1 = 0x7f0e013b;

  public static final int pray_ic_light_list_item_board_2_1 = 0x7f0e013c;

  public static final int pray_ic_light_list_item_board_2_2 = 0x7f0e013d;

  public static final int pray_ic_light_range = 0x7f0e013e;

  public static final int pray_ic_light_title_left = 0x7f0e013f;

  public static final int pray_ic_light_title_right = 0x7f0e0140;

  public static final int pray_ic_pay_checked = 0x7f0e0141;

  public static final int pray_ic_pay_unchecked = 0x7f0e0142;

  public static final int pray_ic_ranking = 0x7f0e0143;

  public static final int pray_ic_ranking_1st = 0x7f0e0144;

  public static final int pray_ic_ranking_2nd = 0x7f0e0145;

  public static final int pray_ic_ranking_3rd = 0x7f0e0146;

  public static final int pray_ic_right_arrow_black = 0x7f0e0147;

  public static final int pray_ic_top_ranking = 0x7f0e0148;

  public static final int pray_ic_top_wish = 0x7f0e0149;

  public static final int pray_ic_tribute_checked = 0x7f0e014a;

  public static final int pray_ic_tribute_un_checked = 0x7f0e014b;

  public static final int pray_ic_warning = 0x7f0e014c;

  public static final int progress_sun = 0x7f0e014d;

  public static final int refresh = 0x7f0e014e;

  public static final int search = 0x7f0e014f;

  public static final int search_grey = 0x7f0e0150;

  public static final int splash = 0x7f0e0151;

  public static final int splash_bottom = 0x7f0e0152;

  public static final int test_1 = 0x7f0e0153;

  public static final int uc_ic_no_ad = 0x7f0e0154;

  /**
   * The w_bg_b_ names form 19 day/night pairs, 38 entries in total. Pair k, counted from 0, has
   * its _day id at 0x155 + 2k and its _night id one above; for example, light_rain is k = 8,
   * giving 0x0165 and 0x0166.
   */
  public static final int w_bg_b_clear_day = 0x7f0e0155;

  public static final int w_bg_b_clear_night = 0x7f0e0156;

  public static final int w_bg_b_cloudy_day = 0x7f0e0157;

  public static final int w_bg_b_cloudy_night = 0x7f0e0158;

  public static final int w_bg_b_dust_day = 0x7f0e0159;

  public static final int w_bg_b_dust_night = 0x7f0e015a;

  public static final int w_bg_b_fog_day = 0x7f0e015b;

  public static final int w_bg_b_fog_night = 0x7f0e015c;

  public static final int w_bg_b_heavy_haze_day = 0x7f0e015d;

  public static final int w_bg_b_heavy_haze_night = 0x7f0e015e;

  public static final int w_bg_b_heavy_rain_day = 0x7f0e015f;

  public static final int w_bg_b_heavy_rain_night = 0x7f0e0160;

  public static final int w_bg_b_heavy_snow_day = 0x7f0e0161;

  public static final int w_bg_b_heavy_snow_night = 0x7f0e0162;

  public static final int w_bg_b_light_haze_day = 0x7f0e0163;

  public static final int w_bg_b_light_haze_night = 0x7f0e0164;

  public static final int w_bg_b_light_rain_day = 0x7f0e0165;

  public static final int w_bg_b_light_rain_night = 0x7f0e0166;

  public static final int w_bg_b_light_snow_day = 0x7f0e0167;

  public static final int w_bg_b_light_snow_night = 0x7f0e0168;

  public static final int w_bg_b_moderate_haze_day = 0x7f0e0169;

  public static final int w_bg_b_moderate_haze_night = 0x7f0e016a;

  public static final int w_bg_b_moderate_rain_day = 0x7f0e016b;

  public static final int w_bg_b_moderate_rain_night = 0x7f0e016c;

  public static final int w_bg_b_moderate_snow_day = 0x7f0e016d;

  public static final int w_bg_b_moderate_snow_night = 0x7f0e016e;

  public static final int w_bg_b_sand_day = 0x7f0e016f;

  public static final int w_bg_b_sand_night = 0x7f0e0170;

  public static final int w_bg_b_shade_day = 0x7f0e0171;

  public static final int w_bg_b_shade_night = 0x7f0e0172;

  public static final int w_bg_b_storm_rain_day = 0x7f0e0173;

  public static final int w_bg_b_storm_rain_night = 0x7f0e0174;

  public static final int w_bg_b_storm_sand_day = 0x7f0e0175;

  public static final int w_bg_b_storm_sand_night = 0x7f0e0176;

  public static final int w_bg_b_storm_snow_day = 0x7f0e0177;

  public static final int w_bg_b_storm_snow_night = 0x7f0e0178;

  public static final int w_bg_b_wind_day = 0x7f0e0179;

  public static final int w_bg_b_wind_night = 0x7f0e017a;

  /**
   * w_bg_default sorts after every w_bg_b_ name because "d" follows "b", so it lands at 0x017b,
   * between the background pairs and the w_d_ block.
   */
  public static final int w_bg_default = 0x7f0e017b;

  /**
   * The w_d_ names take 18 entries, 0x017c to 0x018d, and use the same condition suffixes as the
   * w_bg_b_ pairs except storm_sand. A name built from a w_bg_b_ suffix therefore has no w_d_
   * match in that one case.
   */
  public static final int w_d_clear = 0x7f0e017c;

  public static final int w_d_cloudy = 0x7f0e017d;

  public static final int w_d_dust = 0x7f0e017e;

  public static final int w_d_fog = 0x7f0e017f;

  public static final int w_d_heavy_haze = 0x7f0e0180;

  public static final int w_d_heavy_rain = 0x7f0e0181;

  public static final int w_d_heavy_snow = 0x7f0e0182;

  public static final int w_d_light_haze = 0x7f0e0183;

  public static final int w_d_light_rain = 0x7f0e0184;

  public static final int w_d_light_snow = 0x7f0e0185;

  public static final int w_d_moderate_haze = 0x7f0e0186;

  public static final int w_d_moderate_rain = 0x7f0e0187;

  public static final int w_d_moderate_snow = 0x7f0e0188;

  public static final int w_d_sand = 0x7f0e0189;

  public static final int w_d_shade = 0x7f0e018a;

  public static final int w_d_storm_rain = 0x7f0e018b;

  public static final int w_d_storm_snow = 0x7f0e018c;

  public static final int w_d_wind = 0x7f0e018d;

  /**
   * w_default lands at 0x018e, between the w_d_ and w_n_ blocks, because "w_d_" sorts before
   * "w_de" and "d" sorts before "n".
   */
  public static final int w_default = 0x7f0e018e;

  /**
   * Only two w_n_ names exist, clear and cloudy, at 0x018f and 0x0190. Every other w_d_ suffix has
   * no w_n_ counterpart in this class.
   */
  public static final int w_n_clear = 0x7f0e018f;

  public static final int w_n_cloudy = 0x7f0e0190;

  public static final int weather_delete = 0x7f0e0191;

  public static final int weather_ic_fifteen_more = 0x7f0e0192;

  public static final int weather_ic_lunar_ji = 0x7f0e0193;

  public static final int weather_ic_lunar_yi = 0x7f0e0194;

  public static final int weather_ic_share = 0x7f0e0195;

  /**
   * The three widget_bg_ names (0x0196 to 0x0198) and the three widget_preview_ names (0x01a1 to
   * 0x01a3) share the suffixes lunar_22, lunar_42 and solar_42 in the same order, so each preview
   * id is its background id plus 11.
   */
  public static final int widget_bg_lunar_22 = 0x7f0e0196;

  public static final int widget_bg_lunar_42 = 0x7f0e0197;

  public static final int widget_bg_solar_42 = 0x7f0e0198;

  public static final int widget_ic_refresh = 0x7f0e0199;

  /**
   * The seven widget_ic_weekday_ ids are consecutive, so the id for suffix n from 1 to 7 is
   * 0x7f0e0199 + n; for example, 3 gives 0x7f0e019c. The base 0x7f0e0199 itself is
   * widget_ic_refresh, not a weekday entry.
   */
  public static final int widget_ic_weekday_1 = 0x7f0e019a;

  public static final int widget_ic_weekday_2 = 0x7f0e019b;

  public static final int widget_ic_weekday_3 = 0x7f0e019c;

  public static final int widget_ic_weekday_4 = 0x7f0e019d;

  public static final int widget_ic_weekday_5 = 0x7f0e019e;

  public static final int widget_ic_weekday_6 = 0x7f0e019f;

  public static final int widget_ic_weekday_7 = 0x7f0e01a0;

  public static final int widget_preview_lunar_22 = 0x7f0e01a1;

  public static final int widget_preview_lunar_42 = 0x7f0e01a2;

  public static final int widget_preview_solar_42 = 0x7f0e01a3;

  /**
   * The last entry index, 0x01a4 = 420, counted from 0, accounts for all 421 fields; as a decimal
   * int, this id is 2131623936 + 420 = 2131624356.
   */
  public static final int xmgame_sdk_game_btns = 0x7f0e01a4;
}
