/*
 * Holds a fixed table of named int constants that identify drawable resources. There is one public
 * static final field per drawable, with no methods and no state beyond these values. Callers read
 * a field by name and pass the number to code that looks drawables up by ID; nothing here loads or
 * checks a resource itself. Every value is a compile-time constant, so the Java compiler copies it
 * into each class that reads it, and a changed value reaches those classes only when they are
 * recompiled. The fields are listed in name order, their values rise strictly in that same order,
 * and no value appears twice.
 */
package com.google.android.material;

/**
 * The class is final, so it cannot be subclassed. No constructor is written, so Java supplies a
 * default public one, but every field is static and an instance would carry nothing.
 */
public final class R$drawable {
  /**
   * This is the smallest value in the table, 2131230727, and the largest is 2131231175 on
   * tooltip_frame_light. Both lie below Integer.MAX_VALUE of 2147483647, so every ID here is a
   * positive int and none is zero or negative.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
  
  public static final int abc_action_bar_item_background_material = 2131230728;
  
  public static final int abc_btn_borderless_material = 2131230729;
  
  public static final int abc_btn_check_material = 2131230730;
  
  public static final int abc_btn_check_material_anim = 2131230731;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
  
  public static final int abc_btn_colored_material = 2131230734;
  
  public static final int abc_btn_default_mtrl_shape = 2131230735;
  
  public static final int abc_btn_radio_material = 2131230736;
  
  public static final int abc_btn_radio_material_anim = 2131230737;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
  
  public static final int abc_cab_background_internal_bg = 2131230742;
  
  public static final int abc_cab_background_top_material = 2131230743;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
  
  public static final int abc_control_background_material = 2131230745;
  
  public static final int abc_dialog_material_background = 2131230746;
  
  public static final int abc_edit_text_material = 2131230747;
  
  public static final int abc_ic_ab_back_material = 2131230748;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
  
  public static final int abc_ic_clear_material = 2131230750;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
  
  public static final int abc_ic_go_search_api_material = 2131230752;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
  
  public static final int abc_ic_menu_overflow_material = 2131230755;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
  
  public static final int abc_ic_search_api_material = 2131230759;
  
  public static final int abc_ic_voice_search_api_material = 2131230760;
  
  public static final int abc_item_background_holo_dark = 2131230761;
  
  public static final int abc_item_background_holo_light = 2131230762;
  
  public static final int abc_list_divider_material = 2131230763;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230764;
  
  public static final int abc_list_focused_holo = 2131230765;
  
  public static final int abc_list_longpressed_holo = 2131230766;
  
  public static final int abc_list_pressed_holo_dark = 2131230767;
  
  public static final int abc_list_pressed_holo_light = 2131230768;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230770;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230771;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230772;
  
  public static final int abc_list_selector_holo_dark = 2131230773;
  
  public static final int abc_list_selector_holo_light = 2131230774;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
  
  public static final int abc_popup_background_mtrl_mult = 2131230776;
  
  public static final int abc_ratingbar_indicator_material = 2131230777;
  
  public static final int abc_ratingbar_material = 2131230778;
  
  public static final int abc_ratingbar_small_material = 2131230779;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
  
  public static final int abc_seekbar_thumb_material = 2131230785;
  
  public static final int abc_seekbar_tick_mark_material = 2131230786;
  
  public static final int abc_seekbar_track_material = 2131230787;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230788;
  
  public static final int abc_spinner_textfield_background_material = 2131230789;
  
  /**
   * Values are not always consecutive. The previous field holds 2131230789 and this one holds
   * 2131230792, a step of 3, so code must not derive one drawable ID from another by adding an
   * offset.
   */
  public static final int abc_switch_thumb_material = 2131230792;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230793;
  
  public static final int abc_tab_indicator_material = 2131230794;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
  
  public static final int abc_text_cursor_material = 2131230796;
  
  /**
   * The value jumps again, from 2131230796 on abc_text_cursor_material to 2131230800 here, a step
   * of 4. Any lookup must name the field it wants instead of counting from a neighbour.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230801;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
  
  public static final int abc_textfield_search_material = 2131230804;
  
  public static final int abc_vector_test = 2131230805;
  
  /**
   * abc_vector_test ends the abc_ fields at 2131230805, and this field holds 2131230807. The
   * values follow name order across prefixes, not just within one prefix.
   */
  public static final int avd_hide_password = 2131230807;
  
  public static final int avd_show_password = 2131230808;
  
  public static final int btn_checkbox_checked_mtrl = 2131230826;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230827;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230828;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230829;
  
  public static final int btn_radio_off_mtrl = 2131230830;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230831;
  
  public static final int btn_radio_on_mtrl = 2131230832;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230833;
  
  public static final int design_fab_background = 2131230876;
  
  public static final int design_ic_visibility = 2131230877;
  
  public static final int design_ic_visibility_off = 2131230878;
  
  public static final int design_password_eye = 2131230879;
  
  public static final int design_snackbar_background = 2131230880;
  
  /**
   * This field holds 2131230929 and the field before it holds 2131230880, a step of 49. The table
   * keeps only the rising order between values, not any fixed spacing.
   */
  public static final int ic_clock_black_24dp = 2131230929;
  
  public static final int ic_keyboard_black_24dp = 2131230987;
  
  public static final int ic_m3_chip_check = 2131230995;
  
  public static final int ic_m3_chip_checked_circle = 2131230996;
  
  public static final int ic_m3_chip_close = 2131230997;
  
  public static final int ic_mtrl_checked_circle = 2131231029;
  
  public static final int ic_mtrl_chip_checked_black = 2131231030;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231031;
  
  public static final int ic_mtrl_chip_close_circle = 2131231032;
  
  /**
   * The largest step in the table falls here. ic_mtrl_chip_close_circle holds 2131231032 and this
   * field holds 2131231091, a difference of 59.
   */
  public static final int m3_appbar_background = 2131231091;
  
  public static final int m3_popupmenu_background_overlay = 2131231092;
  
  public static final int m3_radiobutton_ripple = 2131231093;
  
  public static final int m3_selection_control_ripple = 2131231094;
  
  public static final int m3_tabs_background = 2131231095;
  
  public static final int m3_tabs_line_indicator = 2131231096;
  
  public static final int m3_tabs_rounded_line_indicator = 2131231097;
  
  public static final int m3_tabs_transparent_background = 2131231098;
  
  public static final int material_cursor_drawable = 2131231099;
  
  public static final int material_ic_calendar_black_24dp = 2131231100;
  
  public static final int material_ic_clear_black_24dp = 2131231101;
  
  public static final int material_ic_edit_black_24dp = 2131231102;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231103;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231104;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231105;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231106;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231107;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231108;
  
  /**
   * This field starts a run of ten mtrl_ fields whose values rise by exactly one each, from
   * 2131231124 here to 2131231133 on mtrl_tabs_default_indicator.
   */
  public static final int mtrl_dialog_background = 2131231124;
  
  public static final int mtrl_dropdown_arrow = 2131231125;
  
  public static final int mtrl_ic_arrow_drop_down = 2131231126;
  
  public static final int mtrl_ic_arrow_drop_up = 2131231127;
  
  public static final int mtrl_ic_cancel = 2131231128;
  
  public static final int mtrl_ic_error = 2131231129;
  
  public static final int mtrl_navigation_bar_item_background = 2131231130;
  
  public static final int mtrl_popupmenu_background = 2131231131;
  
  public static final int mtrl_popupmenu_background_overlay = 2131231132;
  
  public static final int mtrl_tabs_default_indicator = 2131231133;
  
  /**
   * From this field through notify_panel_notification_icon_bg, thirteen fields hold the unbroken
   * run 2131231135 to 2131231147. Even so, a rising run like this one gives no license to compute
   * IDs by arithmetic.
   */
  public static final int navigation_empty_icon = 2131231135;
  
  public static final int notification_action_background = 2131231136;
  
  public static final int notification_bg = 2131231137;
  
  public static final int notification_bg_low = 2131231138;
  
  public static final int notification_bg_low_normal = 2131231139;
  
  public static final int notification_bg_low_pressed = 2131231140;
  
  public static final int notification_bg_normal = 2131231141;
  
  public static final int notification_bg_normal_pressed = 2131231142;
  
  public static final int notification_icon_background = 2131231143;
  
  public static final int notification_template_icon_bg = 2131231144;
  
  public static final int notification_template_icon_low_bg = 2131231145;
  
  public static final int notification_tile_bg = 2131231146;
  
  public static final int notify_panel_notification_icon_bg = 2131231147;
  
  public static final int test_custom_background = 2131231172;
  
  /**
   * Like every field, this value is inlined wherever it is read. If it changed, classes compiled
   * against the old 2131231174 would keep passing that number until they were rebuilt.
   */
  public static final int tooltip_frame_dark = 2131231174;
  
  /**
   * The last field holds the table's largest value, 2131231175. A field placed after it in name
   * order would need a larger value to keep the rising order that the rest of the table follows.
   */
  public static final int tooltip_frame_light = 2131231175;
}
