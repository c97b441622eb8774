/*
 * Maps each drawable name to a fixed int, with nothing to run: the class has no methods and no
 * changing state, and every field is a compile-time constant read by name as R$drawable.field.
 * Values climb strictly from top to bottom in the same order as the names sort, so no two fields
 * share a value.
 */
package org.eclipse.paho.android.service;

/**
 * Being final, the class cannot be extended; with no declared constructor it gets Java's default
 * one, yet an instance would hold nothing, since every member is static.
 */
public final class R$drawable {
    /**
     * Fields prefixed abc_ span 0x7f080007 through 0x7f080055 in name order. Each is static final
     * with a literal initializer, so Java copies the value into any class that reads it when that
     * class is compiled. Changing a number here reaches such callers only after they are rebuilt
     * too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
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
    /**
     * The value jumps from 0x7f080045 on the line above to 0x7f080048 here, so 0x7f080046 and
     * 0x7f080047 belong to no field in this class. Code must not step through these values
     * assuming they are consecutive.
     */
    public static final int abc_switch_thumb_material = 0x7f080048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
    public static final int abc_tab_indicator_material = 0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    public static final int abc_text_cursor_material = 0x7f08004c;
    /**
     * Another jump, from 0x7f08004c to 0x7f080050, leaves three values with no field.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_material = 0x7f080054;
    public static final int abc_vector_test = 0x7f080055;
    /**
     * The two avd_ fields take 0x7f080057 and 0x7f080058, after 0x7f080056 is skipped following
     * abc_vector_test.
     */
    public static final int avd_hide_password = 0x7f080057;
    public static final int avd_show_password = 0x7f080058;
    /**
     * The eight btn_ fields run without a gap from 0x7f08006a to 0x7f080071. As compile-time
     * constants, any of them can serve as a case label in a switch on an int.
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
     * The five design_ fields fill 0x7f08009c to 0x7f0800a0 contiguously, continuing the rise from
     * the btn_ block above.
     */
    public static final int design_fab_background = 0x7f08009c;
    public static final int design_ic_visibility = 0x7f08009d;
    public static final int design_ic_visibility_off = 0x7f08009e;
    public static final int design_password_eye = 0x7f08009f;
    public static final int design_snackbar_background = 0x7f0800a0;
    /**
     * The ic_ fields are spread out: 0x7f0800d1, then 0x7f08010b, then three in a row from
     * 0x7f08011f and four in a row from 0x7f080135, still in ascending order.
     */
    public static final int ic_clock_black_24dp = 0x7f0800d1;
    public static final int ic_keyboard_black_24dp = 0x7f08010b;
    public static final int ic_menu_delete_24 = 0x7f08011f;
    public static final int ic_menu_search_24 = 0x7f080120;
    public static final int ic_menu_share_24 = 0x7f080121;
    public static final int ic_mtrl_checked_circle = 0x7f080135;
    public static final int ic_mtrl_chip_checked_black = 0x7f080136;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080137;
    public static final int ic_mtrl_chip_close_circle = 0x7f080138;
    /**
     * The ten material_ fields occupy 0x7f08017b through 0x7f080184 with no gap. The mtrl_ fields
     * sort after them because "ma" comes before "mt", and their values are higher too.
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
    public static final int mtrl_dialog_background = 0x7f080194;
    public static final int mtrl_dropdown_arrow = 0x7f080195;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080196;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080197;
    public static final int mtrl_ic_cancel = 0x7f080198;
    public static final int mtrl_ic_error = 0x7f080199;
    public static final int mtrl_navigation_bar_item_background = 0x7f08019a;
    public static final int mtrl_popupmenu_background = 0x7f08019b;
    /**
     * 0x7f08019c is skipped between mtrl_popupmenu_background and this field, and 0x7f08019e is
     * skipped between this field and navigation_empty_icon.
     */
    public static final int mtrl_tabs_default_indicator = 0x7f08019d;
    public static final int navigation_empty_icon = 0x7f08019f;
    /**
     * The twelve notification_ and notify_ fields run contiguously from 0x7f0801a0 to 0x7f0801ab.
     * notification_ sorts before notify_ because "i" comes before "y" at the sixth letter.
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
    public static final int test_custom_background = 0x7f0801c4;
    /**
     * The tooltip_ pair follows test_custom_background at 0x7f0801c4 after skipping 0x7f0801c5,
     * and closes the list with the highest value, 0x7f0801c7.
     */
    public static final int tooltip_frame_dark = 0x7f0801c6;
    public static final int tooltip_frame_light = 0x7f0801c7;
}
