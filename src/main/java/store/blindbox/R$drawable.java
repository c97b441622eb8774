/*
 * Maps 450 drawable names to distinct int constants that run without gaps from 0x7f080007 to
 * 0x7f0801c8, each one higher than the field above it, in the order the names sort. No method
 * reads or writes these fields; other code refers to them by name as R$drawable.field. Each field
 * is a static final int with a constant initializer, so it is a compile-time constant: the Java
 * compiler copies its value into every class that uses it and allows it as a switch case label. A
 * changed value here only reaches other classes once they are compiled again.
 */
package store.blindbox;

/**
 * Declared final with only static fields, so it cannot be subclassed and an instance would hold no
 * data; all access goes through the class name. Every value shares the high 16 bits 0x7f08 and
 * differs only in the low 16 bits, so two fields compare equal only when they are the same field,
 * and a value maps back to exactly one name.
 */
public final class R$drawable {
  /**
   * Values follow the names compared character by character, with '_' (0x5f) sorting below every
   * lowercase letter. For example, this name takes 0x7f080007 and
   * abc_action_bar_item_background_material takes 0x7f080008, because "abc_ab" comes before
   * "abc_ac".
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  public static final int abc_btn_borderless_material = 0x7f080009;
  public static final int abc_btn_check_material = 0x7f08000a;
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  /**
   * Digit suffixes compare as text, not as numbers: _000 gets 0x7f08000c and _015 gets 0x7f08000d.
   * The switch pair below works the same way, with _00001 at 0x7f080014 and _00012 at 0x7f080015.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  public static final int abc_btn_colored_material = 0x7f08000e;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  public static final int abc_btn_radio_material = 0x7f080010;
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  public static final int abc_cab_background_top_material = 0x7f080017;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  public static final int abc_control_background_material = 0x7f080019;
  public static final int abc_dialog_material_background = 0x7f08001a;
  public static final int abc_edit_text_material = 0x7f08001b;
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  public static final int abc_ic_clear_material = 0x7f08001e;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  public static final int abc_ic_search_api_material = 0x7f080027;
  public static final int abc_ic_voice_search_api_material = 0x7f080028;
  public static final int abc_item_background_holo_dark = 0x7f080029;
  public static final int abc_item_background_holo_light = 0x7f08002a;
  public static final int abc_list_divider_material = 0x7f08002b;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
  public static final int abc_list_focused_holo = 0x7f08002d;
  public static final int abc_list_longpressed_holo = 0x7f08002e;
  public static final int abc_list_pressed_holo_dark = 0x7f08002f;
  public static final int abc_list_pressed_holo_light = 0x7f080030;
  /**
   * These six abc_list_selector_ entries hold 0x7f080031 through 0x7f080036. Their order comes
   * from the first differing word, background_transition, then disabled, then holo, since 'b' <
   * 'd' < 'h'.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
  public static final int abc_list_selector_holo_dark = 0x7f080035;
  public static final int abc_list_selector_holo_light = 0x7f080036;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
  public static final int abc_popup_background_mtrl_mult = 0x7f080038;
  public static final int abc_ratingbar_indicator_material = 0x7f080039;
  public static final int abc_ratingbar_material = 0x7f08003a;
  public static final int abc_ratingbar_small_material = 0x7f08003b;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
  public static final int abc_seekbar_thumb_material = 0x7f080041;
  public static final int abc_seekbar_tick_mark_material = 0x7f080042;
  public static final int abc_seekbar_track_material = 0x7f080043;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
  public static final int abc_spinner_textfield_background_material = 0x7f080045;
  public static final int abc_star_black_48dp = 0x7f080046;
  public static final int abc_star_half_black_48dp = 0x7f080047;
  public static final int abc_switch_thumb_material = 0x7f080048;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
  public static final int abc_tab_indicator_material = 0x7f08004a;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
  /**
   * The abc_text_ names come before the abc_textfield_ names because '_' sorts below 'f'. So
   * abc_text_cursor_material is 0x7f08004c, while abc_textfield_activated_mtrl_alpha, four fields
   * later, is 0x7f080050.
   */
  public static final int abc_text_cursor_material = 0x7f08004c;
  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
  public static final int abc_textfield_search_material = 0x7f080054;
  /**
   * Closes the abc_ run at 0x7f080055; the run holds 0x55 − 0x07 + 1 = 79 fields.
   */
  public static final int abc_vector_test = 0x7f080055;
  /**
   * Comes straight after the abc_ run because "abc" sorts before "any" ('b' < 'n'), so it takes
   * the next value, 0x7f080056.
   */
  public static final int anylayer_toast_bg = 0x7f080056;
  public static final int avd_hide_password = 0x7f080057;
  public static final int avd_show_password = 0x7f080058;
  /**
   * The bg_ entries fill 0x7f080059 through 0x7f080065, thirteen values with no other names
   * between them.
   */
  public static final int bg_game_open_bottom = 0x7f080059;
  public static final int bg_game_title = 0x7f08005a;
  public static final int bg_game_totation_rangle = 0x7f08005b;
  public static final int bg_item_check = 0x7f08005c;
  public static final int bg_list_white_bottom = 0x7f08005d;
  public static final int bg_list_white_top = 0x7f08005e;
  public static final int bg_login = 0x7f08005f;
  public static final int bg_mine_bg = 0x7f080060;
  public static final int bg_mine_title = 0x7f080061;
  public static final int bg_progressbar = 0x7f080062;
  public static final int bg_receive_check = 0x7f080063;
  public static final int bg_rounded_input = 0x7f080064;
  public static final int bg_splash_progress = 0x7f080065;
  /**
   * blank_ follows bg_ because 'g' sorts below 'l' at the second character, so blank_avatar is
   * 0x7f080066, one past bg_splash_progress.
   */
  public static final int blank_avatar = 0x7f080066;
  public static final int blank_award = 0x7f080067;
  /**
   * A name that is a prefix of another sorts first. So brvah_sample_footer_loading is 0x7f080068
   * and brvah_sample_footer_loading_progress is 0x7f080069.
   */
  public static final int brvah_sample_footer_loading = 0x7f080068;
  public static final int brvah_sample_footer_loading_progress = 0x7f080069;
  /**
   * The four btn_checkbox_ entries, 0x7f08006a to 0x7f08006d, interleave states and transitions by
   * name: checked, checked_to_unchecked, unchecked, unchecked_to_checked.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08006a;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006b;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08006c;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08006d;
  public static final int btn_radio_off_mtrl = 0x7f08006e;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08006f;
  public static final int btn_radio_on_mtrl = 0x7f080070;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080071;
  /**
   * btn_red sorts before btn_rounded because 'e' < 'o'. The prefix rule then puts btn_rounded
   * before btn_rounded_border_gray, giving 0x7f080072, 0x7f080073 and 0x7f080074.
   */
  public static final int btn_red = 0x7f080072;
  public static final int btn_rounded = 0x7f080073;
  public static final int btn_rounded_border_gray = 0x7f080074;
  public static final int circular_progress_bar = 0x7f080075;
  /**
   * The run starting here takes nineteen values, 0x7f080076 through 0x7f080088.
   */
  public static final int com_facebook_auth_dialog_background = 0x7f080076;
  public static final int com_facebook_auth_dialog_cancel_background = 0x7f080077;
  public static final int com_facebook_auth_dialog_header_background = 0x7f080078;
  public static final int com_facebook_button_background = 0x7f080079;
  public static final int com_facebook_button_icon = 0x7f08007a;
  public static final int com_facebook_button_like_background = 0x7f08007b;
  public static final int com_facebook_button_like_icon_selected = 0x7f08007c;
  public static final int com_facebook_close = 0x7f08007d;
  public static final int com_facebook_favicon_blue = 0x7f08007e;
  public static final int com_facebook_profile_picture_blank_portrait = 0x7f08007f;
  public static final int com_facebook_profile_picture_blank_square = 0x7f080080;
  public static final int com_facebook_tooltip_black_background = 0x7f080081;
  public static final int com_facebook_tooltip_black_bottomnub = 0x7f080082;
  public static final int com_facebook_tooltip_black_topnub = 0x7f080083;
  public static final int com_facebook_tooltip_black_xout = 0x7f080084;
  public static final int com_facebook_tooltip_blue_background = 0x7f080085;
  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f080086;
  public static final int com_facebook_tooltip_blue_topnub = 0x7f080087;
  public static final int com_facebook_tooltip_blue_xout = 0x7f080088;
  /**
   * common_ sorts after com_ because '_' comes before 'm'. So common_full_open_on_phone is
   * 0x7f080089, one past the last com_ entry.
   */
  public static final int common_full_open_on_phone = 0x7f080089;
  /**
   * The eighteen signin button entries, 0x7f08008a to 0x7f08009b, split into nine icon names
   * followed by nine text names, since "icon" sorts before "text". Within each half, dark precedes
   * disabled, which precedes light.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f08008a;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f08008b;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f08008c;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08008d;
  public static final int common_google_signin_btn_icon_disabled = 0x7f08008e;
  public static final int common_google_signin_btn_icon_light = 0x7f08008f;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f080090;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f080091;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080092;
  public static final int common_google_signin_btn_text_dark = 0x7f080093;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f080094;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f080095;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080096;
  public static final int common_google_signin_btn_text_disabled = 0x7f080097;
  public static final int common_google_signin_btn_text_light = 0x7f080098;
  public static final int common_google_signin_btn_text_light_focused = 0x7f080099;
  public static final int common_google_signin_btn_text_light_normal = 0x7f08009a;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f08009b;
  /**
   * The five design_ entries hold 0x7f08009c through 0x7f0800a0. The prefix rule places
   * design_ic_visibility just before design_ic_visibility_off.
   */
  public static final int design_fab_background = 0x7f08009c;
  public static final int design_ic_visibility = 0x7f08009d;
  public static final int design_ic_visibility_off = 0x7f08009e;
  public static final int design_password_eye = 0x7f08009f;
  public static final int design_snackbar_background = 0x7f0800a0;
  /**
   * The eleven fui_ic_ names (0x7f0800a1 to 0x7f0800ab) precede the ten fui_idp_ names (0x7f0800ac
   * to 0x7f0800b5) because 'c' < 'd'.
   */
  public static final int fui_ic_anonymous_white_24dp = 0x7f0800a1;
  public static final int fui_ic_apple_white_24dp = 0x7f0800a2;
  public static final int fui_ic_check_circle_black_128dp = 0x7f0800a3;
  public static final int fui_ic_facebook_white_22dp = 0x7f0800a4;
  public static final int fui_ic_github_white_24dp = 0x7f0800a5;
  public static final int fui_ic_googleg_color_24dp = 0x7f0800a6;
  public static final int fui_ic_mail_white_24dp = 0x7f0800a7;
  public static final int fui_ic_microsoft_24dp = 0x7f0800a8;
  public static final int fui_ic_phone_white_24dp = 0x7f0800a9;
  public static final int fui_ic_twitter_bird_white_24dp = 0x7f0800aa;
  public static final int fui_ic_yahoo_24dp = 0x7f0800ab;
  public static final int fui_idp_button_background_anonymous = 0x7f0800ac;
  public static final int fui_idp_button_background_apple = 0x7f0800ad;
  public static final int fui_idp_button_background_email = 0x7f0800ae;
  public static final int fui_idp_button_background_facebook = 0x7f0800af;
  public static final int fui_idp_button_background_github = 0x7f0800b0;
  public static final int fui_idp_button_background_google = 0x7f0800b1;
  public static final int fui_idp_button_background_microsoft = 0x7f0800b2;
  public static final int fui_idp_button_background_phone = 0x7f0800b3;
  public static final int fui_idp_button_background_twitter = 0x7f0800b4;
  public static final int fui_idp_button_background_yahoo = 0x7f0800b5;
  /**
   * The seven game_ entries occupy 0x7f0800b6 through 0x7f0800bc. googleg_ follows them because
   * "ga" sorts before "go".
   */
  public static final int game_fruits_bg = 0x7f0800b6;
  public static final int game_ninja_bg = 0x7f0800b7;
  public static final int game_number_bg = 0x7f0800b8;
  public static final int game_roll_bg = 0x7f0800b9;
  public static final int game_roulette_bg = 0x7f0800ba;
  public static final int game_totem_bg = 0x7f0800bb;
  public static final int game_voucher = 0x7f0800bc;
  public static final int googleg_disabled_color_18 = 0x7f0800bd;
  public static final int googleg_standard_color_18 = 0x7f0800be;
  /**
   * Starts the largest run: the ic_ names span 179 fields, from 0x7f0800bf here to ic_welcome_tips
   * at 0x7f080171.
   */
  public static final int ic_anim_newguide_sell = 0x7f0800bf;
  public static final int ic_arrow = 0x7f0800c0;
  public static final int ic_arrow_dark = 0x7f0800c1;
  public static final int ic_arrow_red = 0x7f0800c2;
  public static final int ic_arrow_trans = 0x7f0800c3;
  public static final int ic_arrow_white = 0x7f0800c4;
  public static final int ic_award_banner_bg = 0x7f0800c5;
  /**
   * These five names differ only in their last part and hold 0x7f0800c6 through 0x7f0800ca.
   * Compared as text, the endings order as n, r, sr, ssr, sssr, because at the first differing
   * character 'r' sorts below 's'.
   */
  public static final int ic_award_dialog_n = 0x7f0800c6;
  public static final int ic_award_dialog_r = 0x7f0800c7;
  public static final int ic_award_dialog_sr = 0x7f0800c8;
  public static final int ic_award_dialog_ssr = 0x7f0800c9;
  public static final int ic_award_dialog_sssr = 0x7f0800ca;
  public static final int ic_back = 0x7f0800cb;
  public static final int ic_black_close = 0x7f0800cc;
  public static final int ic_box_dialog_tips = 0x7f0800cd;
  public static final int ic_box_purchase = 0x7f0800ce;
  public static final int ic_charge_record = 0x7f0800cf;
  public static final int ic_check_items = 0x7f0800d0;
  public static final int ic_clock_black_24dp = 0x7f0800d1;
  public static final int ic_close = 0x7f0800d2;
  public static final int ic_close_push = 0x7f0800d3;
  public static final int ic_coming_soon = 0x7f0800d4;
  public static final int ic_congratulations = 0x7f0800d5;
  /**
   * The day names sort alphabetically, not by day: five 0x7f0800d6, four 0xd7, one 0xd8, seven
   * 0xd9, six 0xda, three 0xdb, tow 0xdc. So ic_day_one + 1 is 0x7f0800d9, which is ic_day_seven,
   * and each day's ID has to be taken by name.
   */
  public static final int ic_day_five = 0x7f0800d6;
  public static final int ic_day_four = 0x7f0800d7;
  public static final int ic_day_one = 0x7f0800d8;
  public static final int ic_day_seven = 0x7f0800d9;
  public static final int ic_day_six = 0x7f0800da;
  public static final int ic_day_three = 0x7f0800db;
  public static final int ic_day_tow = 0x7f0800dc;
  public static final int ic_dialog_close = 0x7f0800dd;
  public static final int ic_dialog_refund = 0x7f0800de;
  public static final int ic_empty = 0x7f0800df;
  /**
   * By the prefix rule ic_event_receive (0x7f0800e0) comes before ic_event_received (0x7f0800e1),
   * and ic_event_unreceive follows at 0x7f0800e2.
   */
  public static final int ic_event_receive = 0x7f0800e0;
  public static final int ic_event_received = 0x7f0800e1;
  public static final int ic_event_unreceive = 0x7f0800e2;
  public static final int ic_firebox_normal = 0x7f0800e3;
  public static final int ic_firebox_selected = 0x7f0800e4;
  public static final int ic_first_unboxing_close = 0x7f0800e5;
  public static final int ic_first_unboxing_gift = 0x7f0800e6;
  public static final int ic_float_open_more = 0x7f0800e7;
  /**
   * The sixteen ic_game_ entries hold 0x7f0800e8 through 0x7f0800f7.
   */
  public static final int ic_game_bg = 0x7f0800e8;
  public static final int ic_game_coin = 0x7f0800e9;
  public static final int ic_game_coin_sum = 0x7f0800ea;
  public static final int ic_game_confrim_bg = 0x7f0800eb;
  public static final int ic_game_float_bg = 0x7f0800ec;
  public static final int ic_game_golds_sum = 0x7f0800ed;
  public static final int ic_game_house_sum = 0x7f0800ee;
  public static final int ic_game_lucky_scratch = 0x7f0800ef;
  public static final int ic_game_number_bg = 0x7f0800f0;
  public static final int ic_game_pig = 0x7f0800f1;
  public static final int ic_game_pig_money = 0x7f0800f2;
  public static final int ic_game_playing = 0x7f0800f3;
  public static final int ic_game_ranking = 0x7f0800f4;
  public static final int ic_game_recharge = 0x7f0800f5;
  public static final int ic_game_tips_bg = 0x7f0800f6;
  public static final int ic_game_user_info = 0x7f0800f7;
  public static final int ic_gift_card = 0x7f0800f8;
  public static final int ic_goods_calc = 0x7f0800f9;
  public static final int ic_goods_pick = 0x7f0800fa;
  public static final int ic_goods_refunded = 0x7f0800fb;
  public static final int ic_goods_sold = 0x7f0800fc;
  public static final int ic_goods_unpick = 0x7f0800fd;
  /**
   * ic_guide_arrow and ic_guide_click take 0x7f0800fe and 0x7f0800ff. The value then carries into
   * the next 256-block, with ic_help_dark at 0x7f080100.
   */
  public static final int ic_guide_arrow = 0x7f0800fe;
  public static final int ic_guide_click = 0x7f0800ff;
  public static final int ic_help_dark = 0x7f080100;
  public static final int ic_home_add = 0x7f080101;
  public static final int ic_home_box_click = 0x7f080102;
  public static final int ic_home_box_tips = 0x7f080103;
  public static final int ic_home_in_game = 0x7f080104;
  public static final int ic_home_normal = 0x7f080105;
  public static final int ic_home_selected = 0x7f080106;
  public static final int ic_into_right = 0x7f080107;
  public static final int ic_inventoty_in_game = 0x7f080108;
  public static final int ic_invite_bg = 0x7f080109;
  public static final int ic_invite_center = 0x7f08010a;
  public static final int ic_keyboard_black_24dp = 0x7f08010b;
  public static final int ic_language_select = 0x7f08010c;
  public static final int ic_launcher_foreground = 0x7f08010d;
  public static final int ic_lock_game = 0x7f08010e;
  public static final int ic_login_fb = 0x7f08010f;
  public static final int ic_login_google = 0x7f080110;
  public static final int ic_lucky_congratulations = 0x7f080111;
  public static final int ic_luckymaster = 0x7f080112;
  /**
   * The ic_m3_ names come before ic_main_ because the digit '3' (0x33) sorts below 'a' (0x61). So
   * ic_m3_chip_check is 0x7f080113 and ic_main_empty is 0x7f080116.
   */
  public static final int ic_m3_chip_check = 0x7f080113;
  public static final int ic_m3_chip_checked_circle = 0x7f080114;
  public static final int ic_m3_chip_close = 0x7f080115;
  public static final int ic_main_empty = 0x7f080116;
  public static final int ic_main_help = 0x7f080117;
  public static final int ic_main_more_box = 0x7f080118;
  public static final int ic_mall_in_game = 0x7f080119;
  public static final int ic_mall_item = 0x7f08011a;
  public static final int ic_mall_normal = 0x7f08011b;
  public static final int ic_mall_selected = 0x7f08011c;
  public static final int ic_marquee_bg = 0x7f08011d;
  public static final int ic_marquee_notify = 0x7f08011e;
  public static final int ic_menu_delete_24 = 0x7f08011f;
  public static final int ic_menu_search_24 = 0x7f080120;
  public static final int ic_menu_share_24 = 0x7f080121;
  /**
   * The sixteen ic_mine_ entries run from 0x7f080122 to 0x7f080131.
   */
  public static final int ic_mine_address = 0x7f080122;
  public static final int ic_mine_backpack = 0x7f080123;
  public static final int ic_mine_bg = 0x7f080124;
  public static final int ic_mine_coinreord = 0x7f080125;
  public static final int ic_mine_complete = 0x7f080126;
  public static final int ic_mine_delivered = 0x7f080127;
  public static final int ic_mine_enter_invitecode = 0x7f080128;
  public static final int ic_mine_in_game = 0x7f080129;
  public static final int ic_mine_invite = 0x7f08012a;
  public static final int ic_mine_itemrecord = 0x7f08012b;
  public static final int ic_mine_msg = 0x7f08012c;
  /**
   * Several normal/selected pairs sit next to each other, such as firebox (0xe3, 0xe4), home
   * (0x105, 0x106) and mall (0x11b, 0x11c). Here, though, ic_mine_payment at 0x7f08012e falls
   * between ic_mine_normal at 0x12d and ic_mine_selected at 0x12f, so selected = normal + 1 does
   * not hold for every pair.
   */
  public static final int ic_mine_normal = 0x7f08012d;
  public static final int ic_mine_payment = 0x7f08012e;
  public static final int ic_mine_selected = 0x7f08012f;
  public static final int ic_mine_setting = 0x7f080130;
  public static final int ic_mine_unshipped = 0x7f080131;
  public static final int ic_more_game_back = 0x7f080132;
  public static final int ic_more_game_star = 0x7f080133;
  public static final int ic_more_game_title = 0x7f080134;
  /**
   * These four ic_mtrl_ entries (0x7f080135 to 0x7f080138) are separate from the mtrl_ run further
   * down, because whole names are compared from the first character.
   */
  public static final int ic_mtrl_checked_circle = 0x7f080135;
  public static final int ic_mtrl_chip_checked_black = 0x7f080136;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080137;
  public static final int ic_mtrl_chip_close_circle = 0x7f080138;
  public static final int ic_new_comer = 0x7f080139;
  public static final int ic_new_guide_into = 0x7f08013a;
  public static final int ic_notify_logo = 0x7f08013b;
  public static final int ic_open_float = 0x7f08013c;
  public static final int ic_open_float_bg = 0x7f08013d;
  /**
   * ic_open_random_bg (0x7f08013e) precedes ic_open_random_box (0x7f08013f) because 'g' < 'o'.
   * ic_open_random_occupy_bg follows at 0x7f080140.
   */
  public static final int ic_open_random_bg = 0x7f08013e;
  public static final int ic_open_random_box = 0x7f08013f;
  public static final int ic_open_random_occupy_bg = 0x7f080140;
  public static final int ic_payment_box = 0x7f080141;
  public static final int ic_payment_tips = 0x7f080142;
  public static final int ic_photo = 0x7f080143;
  public static final int ic_poster_bg = 0x7f080144;
  public static final int ic_progress_bg = 0x7f080145;
  public static final int ic_props_bg = 0x7f080146;
  public static final int ic_qa = 0x7f080147;
  /**
   * The bare ic_radio sorts first among the five radio names by the prefix rule, taking
   * 0x7f080148; the suffixed forms follow through 0x7f08014c.
   */
  public static final int ic_radio = 0x7f080148;
  public static final int ic_radio_checkable = 0x7f080149;
  public static final int ic_radio_disabled = 0x7f08014a;
  public static final int ic_radio_normal = 0x7f08014b;
  public static final int ic_radio_selected = 0x7f08014c;
  public static final int ic_recently_player = 0x7f08014d;
  public static final int ic_refude_tips = 0x7f08014e;
  public static final int ic_repo_normal = 0x7f08014f;
  public static final int ic_repo_selected = 0x7f080150;
  public static final int ic_respo_right = 0x7f080151;
  public static final int ic_scan = 0x7f080152;
  public static final int ic_sell_newguide = 0x7f080153;
  public static final int ic_sell_newguide_end = 0x7f080154;
  public static final int ic_sell_occupy = 0x7f080155;
  public static final int ic_service_order = 0x7f080156;
  /**
   * The four ic_seven_ names take 0x7f080157 to 0x7f08015a, with close before event because 'c' <
   * 'e'.
   */
  public static final int ic_seven_close = 0x7f080157;
  public static final int ic_seven_event_bg = 0x7f080158;
  public static final int ic_seven_event_mutile_bg = 0x7f080159;
  public static final int ic_seven_event_single_bg = 0x7f08015a;
  public static final int ic_ship_tips = 0x7f08015b;
  public static final int ic_single_back2 = 0x7f08015c;
  public static final int ic_single_black_help = 0x7f08015d;
  public static final int ic_single_goods_title = 0x7f08015e;
  /**
   * ic_sort_down is 0x7f08015f and ic_sort_up is 0x7f080160, since 'd' < 'u'.
   */
  public static final int ic_sort_down = 0x7f08015f;
  public static final int ic_sort_up = 0x7f080160;
  public static final int ic_supplier_chat = 0x7f080161;
  public static final int ic_surprise_gift = 0x7f080162;
  public static final int ic_swich_left = 0x7f080163;
  public static final int ic_swich_right = 0x7f080164;
  /**
   * The five ic_tab_ entries hold 0x7f080165 to 0x7f080169. They are distinct from look-alike
   * names: ic_tab_firebox is 0x7f080165, while ic_firebox_normal is 0x7f0800e3.
   */
  public static final int ic_tab_firebox = 0x7f080165;
  public static final int ic_tab_home = 0x7f080166;
  public static final int ic_tab_mall = 0x7f080167;
  public static final int ic_tab_mine = 0x7f080168;
  public static final int ic_tab_repo = 0x7f080169;
  public static final int ic_unbox_newguide = 0x7f08016a;
  public static final int ic_unbox_occupy = 0x7f08016b;
  public static final int ic_user_coin_bg = 0x7f08016c;
  public static final int ic_user_gold_bg = 0x7f08016d;
  public static final int ic_voucher = 0x7f08016e;
  public static final int ic_welcome_girl = 0x7f08016f;
  public static final int ic_welcome_text_bg = 0x7f080170;
  public static final int ic_welcome_tips = 0x7f080171;
  /**
   * login_logo takes 0x7f080172, the first value after the ic_ run ends.
   */
  public static final int login_logo = 0x7f080172;
  /**
   * The eight m3_ entries hold 0x7f080173 through 0x7f08017a.
   */
  public static final int m3_appbar_background = 0x7f080173;
  public static final int m3_popupmenu_background_overlay = 0x7f080174;
  public static final int m3_radiobutton_ripple = 0x7f080175;
  public static final int m3_selection_control_ripple = 0x7f080176;
  public static final int m3_tabs_background = 0x7f080177;
  public static final int m3_tabs_line_indicator = 0x7f080178;
  public static final int m3_tabs_rounded_line_indicator = 0x7f080179;
  public static final int m3_tabs_transparent_background = 0x7f08017a;
  /**
   * The ten material_ entries hold 0x7f08017b through 0x7f080184. The four arrows order as left,
   * next, previous, right by first letter.
   */
  public static final int material_cursor_drawable = 0x7f08017b;
  public static final int material_ic_calendar_black_24dp = 0x7f08017c;
  public static final int material_ic_clear_black_24dp = 0x7f08017d;
  public static final int material_ic_edit_black_24dp = 0x7f08017e;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08017f;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080180;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080181;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080182;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080183;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080184;
  /**
   * The twelve md_ entries run 0x7f080185 to 0x7f080190. selected sorts before selector ('e' <
   * 'o'), and each bare name precedes its _dark form.
   */
  public static final int md_btn_selected = 0x7f080185;
  public static final int md_btn_selected_dark = 0x7f080186;
  public static final int md_btn_selector = 0x7f080187;
  public static final int md_btn_selector_dark = 0x7f080188;
  public static final int md_btn_shape = 0x7f080189;
  public static final int md_item_selected = 0x7f08018a;
  public static final int md_item_selected_dark = 0x7f08018b;
  public static final int md_item_selector = 0x7f08018c;
  public static final int md_item_selector_dark = 0x7f08018d;
  public static final int md_item_shape = 0x7f08018e;
  public static final int md_nav_back = 0x7f08018f;
  public static final int md_transparent = 0x7f080190;
  /**
   * The three more_ entries take 0x7f080191 to 0x7f080193. They come before mtrl_ because 'o' <
   * 't' at the second character.
   */
  public static final int more_other_games = 0x7f080191;
  public static final int more_poker = 0x7f080192;
  public static final int more_slots = 0x7f080193;
  /**
   * The ten mtrl_ entries hold 0x7f080194 through 0x7f08019d.
   */
  public static final int mtrl_dialog_background = 0x7f080194;
  public static final int mtrl_dropdown_arrow = 0x7f080195;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080196;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080197;
  public static final int mtrl_ic_cancel = 0x7f080198;
  public static final int mtrl_ic_error = 0x7f080199;
  public static final int mtrl_navigation_bar_item_background = 0x7f08019a;
  public static final int mtrl_popupmenu_background = 0x7f08019b;
  public static final int mtrl_popupmenu_background_overlay = 0x7f08019c;
  public static final int mtrl_tabs_default_indicator = 0x7f08019d;
  public static final int n = 0x7f08019e;
  /**
   * navigation_empty_icon is 0x7f08019f.
   */
  public static final int navigation_empty_icon = 0x7f08019f;
  /**
   * The eleven notification_ entries span 0x7f0801a0 to 0x7f0801aa.
   * notify_panel_notification_icon_bg follows at 0x7f0801ab because "notifi" sorts before
   * "notify".
   */
  public static final int notification_action_background = 0x7f0801a0;
  public static final int notification_bg = 0x7f0801a1;
  public static final int notification_bg_low = 0x7f0801a2;
  public static final int notification_bg_low_normal = 0x7f0801a3;
  public static final int notification_bg_low_pressed = 0x7f0801a4;
  public static final int notification_bg_normal = 0x7f0801a5;
  public static final int notification_bg_normal_pressed = 0x7f0801a6;
  public static final int notification_icon_background = 0x7f0801a7;
  public static final int notification_template_icon_bg = 0x7f0801a8;
  public static final int notification_template_icon_low_bg = 0x7f0801a9;
  public static final int notification_tile_bg = 0x7f0801aa;
  public static final int notify_panel_notification_icon_bg = 0x7f0801ab;
  /**
   * payment_successful takes 0x7f0801ac.
   */
  public static final int payment_successful = 0x7f0801ac;
  public static final int r = 0x7f0801ad;
  /**
   * scan_line (0x7f0801ae) and scan_wechatline (0x7f0801af) come before scanqq (0x7f0801b0)
   * because '_' sorts below 'q'.
   */
  public static final int scan_line = 0x7f0801ae;
  public static final int scan_wechatline = 0x7f0801af;
  public static final int scanqq = 0x7f0801b0;
  /**
   * The thirteen shape_ entries fill 0x7f0801b1 through 0x7f0801bd, and six of them begin with
   * shape_game_.
   */
  public static final int shape_box_progressbar = 0x7f0801b1;
  public static final int shape_event_bg = 0x7f0801b2;
  public static final int shape_event_top_muilte_receive = 0x7f0801b3;
  public static final int shape_event_top_muilte_top = 0x7f0801b4;
  public static final int shape_event_top_receive = 0x7f0801b5;
  public static final int shape_event_top_unaccalimed = 0x7f0801b6;
  /**
   * A shared name ending does not tie values together. shape_game_fruits_bg is 0x7f0801b7, while
   * game_fruits_bg is 0x7f0800b6, 257 positions earlier.
   */
  public static final int shape_game_fruits_bg = 0x7f0801b7;
  public static final int shape_game_ninja_bg = 0x7f0801b8;
  public static final int shape_game_number_bg = 0x7f0801b9;
  public static final int shape_game_roll_bg = 0x7f0801ba;
  public static final int shape_game_roulette_bg = 0x7f0801bb;
  public static final int shape_game_totem_bg = 0x7f0801bc;
  public static final int shape_inner_progressbar = 0x7f0801bd;
  /**
   * slots takes 0x7f0801be, unrelated to more_slots at 0x7f080193; every field is looked up by its
   * full name.
   */
  public static final int slots = 0x7f0801be;
  /**
   * Follows slots at 0x7f0801bf because "sl" sorts before "sp".
   */
  public static final int spalsh_bg = 0x7f0801bf;
  public static final int sr = 0x7f0801c0;
  public static final int ssr = 0x7f0801c1;
  public static final int sssr = 0x7f0801c2;
  /**
   * tablelayout_indicator and the two test_ names hold 0x7f0801c3 to 0x7f0801c5, with "ta" before
   * "te".
   */
  public static final int tablelayout_indicator = 0x7f0801c3;
  public static final int test_custom_background = 0x7f0801c4;
  public static final int test_level_drawable = 0x7f0801c5;
  /**
   * The tooltip pair takes 0x7f0801c6 (dark) and 0x7f0801c7 (light).
   */
  public static final int tooltip_frame_dark = 0x7f0801c6;
  public static final int tooltip_frame_light = 0x7f0801c7;
  /**
   * The last and highest value, 0x7f0801c8. Counting from the first field, 0x1c8 − 0x007 + 1 =
   * 450, which matches the number of fields, so no value in the range is skipped or used twice.
   */
  public static final int utils_toast_bg = 0x7f0801c8;
}
